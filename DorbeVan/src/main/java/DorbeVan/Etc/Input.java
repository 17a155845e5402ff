package DorbeVan.Etc;

import java.io.DataInputStream;
import java.io.IOException;

public class Input {

    /**
     * The prompt is printed before reading. Returns null at end of input or when reading fails.
     */
    public static String toText(String prompt) {
	DataInputStream input = null;
	String text = null;
	
	input = new DataInputStream(System.in);
	System.out.println(prompt);
	try {
	    text = input.readLine();
	}
	catch (IOException e) {}
	return text;
    }

    public static String toText() {
	return toText("Enter a string");
    }

    public static int toInt(String prompt) {
	return Integer.valueOf(toText(prompt)).intValue();
    }

    public static int toInt() {
	return toInt("Enter an integer");
    }

    public static double toDouble(String prompt) {
	return (Double.valueOf(toText(prompt))).doubleValue();
    }

    public static double toDouble() {
	return toDouble("Enter a double");
    }
}
