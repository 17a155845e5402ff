/*
 * Command-line front end for the search engine it extends. getOps turns argv into a Hashtable of
 * string keys with defaults, and static Options flags are set while parsing. main then builds an
 * engine with newEngine and opens the log and usage files from engine.props. It runs
 * performOperation REPEAT times and calls DorbeVan.CL.Object.flushCache after each run. Each
 * operation method reads its keys, records a Usage entry and calls the inherited Engine method;
 * searches page their results through incrementalResults with a wall-clock timer.
 */
package DorbeVan.Main;

import DorbeVan.DataBase.Checklet;
import DorbeVan.DataBase.Reference;
import DorbeVan.Etc.Input;
import DorbeVan.Etc.Options;
import DorbeVan.Etc.Time;
import DorbeVan.Log.Usage;
import DorbeVan.Log.log;
import DorbeVan.Search.Iterator;
import DorbeVan.Search.SearchResult;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;

/**
 * Adds argument parsing, dispatch and console output to Engine; all printing goes through the
 * static print helpers, which Options.output can silence.
 */
public class tty extends Engine {

	/**
	 * Gates only the static Debug overloads, which print to standard out; the instance debug
	 * overloads go through log instead.
	 */
	static boolean debugOn = false;
	/**
	 * Printed by help and appended to the exception getOp throws when an option runs out of
	 * arguments; +O and -O flags are matched by prefix in getOp.
	 */
	static final String usage = "   av PropsFile [options]\n"
			+ "      options: \n" + "         -c user checklet               % load only this checklet \n"
			+ "         -C user                        % load only this user's checklets \n"
			+ "         -t|-T string                   % fast/comprehensive transforms \n"
			+ "         -s|-S string                   % fast/comprehensive searching \n"
			+ "         -i                             % present results incrementally \n"
			+ "         -m number                      % mutation level \n"
			+ "         -e|-E string                   % signature-signature/signature-query searching \n"
			+ "         -j|-J string                   % fast/comprehensive Java API signature searching \n"
			+ "         -x|-X string                   % fast/comprehensive regular expression searching \n"
			+ "         -k string                      % keyword search \n"
			+ "         -R user email passwd1 passwd2  % register new user \n"
			+ "         -U file user password          % upload file into database \n"
			+ "         -u pattern description example \n"
			+ "            user password               % upload regular expression into database \n"
			+ "         -b/-B                          % minor/major Launch rebuild\n"
			+ "         -L                             % list all checklets \n"
			+ "         -l user password               % list this user's checklets \n"
			+ "         -h|-H                          % show this message \n"
			+ "         -g name signature              % generate checklet template from signature\n"
			+ "         -G name query                  % generate checklet template from query\n"
			+ "         -p                             % parse input string \n"
			+ "         -a                             % scan input string \n"
			+ "         -d                             % log actions to file \n"
			+ "         -D                             % log actions to file and standard out\n"
			+ "         -P                             % dump signatures for preprocessing\n"
			+ "         -f                             % dump checklet coop\n"
			+ "         -r number                      % repeat operation this number of times\n"
			+ "         -y string                      % show the signature of this query\n"
			+ "         (+|-)Otime                     % turn checklet timing on or off [default]\n"
			+ "         (+|-)Ooutput                   % turn output on [default] or off\n"
			+ "         (+|-)Othread                   % turn threaded search on [default] or off\n"
			+ "         (+|-)Ocache                    % turn caching on [default] or off\n"
			+ "         (+|-)Ocastrate                 % turn expensive mutations on or off [default]\n"
			+ "         (+|-)Overify                   % turn verification of uploaded checklets on or off [default]\n";

	/**
	 * Used by newEngine when no CHECKLET-USER key was parsed.
	 */
	tty(String propsFile) throws Exception {
		super(propsFile);
	}

	/**
	 * Used by newEngine when -C, or -c, supplied a user without a checklet name.
	 */
	tty(String propsFile, String user) throws Exception {
		super(propsFile, user);
	}

	/**
	 * Used by newEngine when both CHECKLET-USER and CHECKLET-NAME are present.
	 */
	tty(String propsFile, String user, String checklet) throws Exception {
		super(propsFile, user, checklet);
	}

	static void Debug(String s) {
		if (debugOn)
			System.out.println("LOG>>> tty::" + s);
	}

	static void Debug(String method, int Line) {
		if (debugOn)
			System.out.println("LOG>>> tty::" + method + "." + Line);
	}

	static void Debug(String method, int Line, String var, int val) {
		if (debugOn)
			System.out.println("LOG>>> tty::" + method + "." + Line + ":" + var + "=" + val);
	}

	static void Debug(String method, int Line, String var, String val) {
		if (debugOn)
			System.out.println("LOG>>> tty::" + method + "." + Line + ":" + var + "=" + val);
	}

	/**
	 * Handles -P; output is suppressed when Options.output is false.
	 */
	void SignatureDump() {
		println(Signatures());
	}

	/**
	 * MUTATION-LEVEL and INCREMENT always exist because getOps stores defaults, but a non-numeric
	 * -m value makes parseInt throw here. The timer starts before the engine call, so setup time
	 * counts toward the wall time.
	 */
	void comprehensiveMutations(Hashtable args) throws Exception {
		String input = (String) args.get("STRING");
		Usage.log("comprehensiveMutations", input);
		int mLevel = Integer.parseInt((String) args.get("MUTATION-LEVEL"));
		int increment = Integer.parseInt((String) args.get("INCREMENT"));
		Time t = new Time();
		t.start();
		Iterator e = super.comprehensiveMutations(input, mLevel);
		incrementalResults(e, t, increment);
	}

	void comprehensiveSearch(Hashtable args) throws Exception {
		String input = (String) args.get("STRING");
		Usage.log("comprehensiveSearch", input);
		int increment = Integer.parseInt((String) args.get("INCREMENT"));
		int mLevel = Integer.parseInt((String) args.get("MUTATION-LEVEL"));
		Time t = new Time();
		t.start();
		Iterator e = super.comprehensiveSearch(input, mLevel);
		incrementalResults(e, t, increment);
	}

	/**
	 * Instance logging tagged "tty"; unlike the static Debug methods it writes through log, which
	 * -d or -D switch on.
	 */
	void debug(String s) {
		log.log("tty", s);
	}

	void debug(String method, int Line) {
		log.log("tty", method, Line);
	}

	void debug(String method, int Line, String var, int val) {
		log.log("tty", method, Line, var, val);
	}

	void debug(String method, int Line, String var, String val) {
		log.log("tty", method, Line, var, val);
	}

	/**
	 * Shows the matched object in brackets, or the checklet's proto examples when the result
	 * carries no object. Then it adds the description and one indented "Tag : Link" line per
	 * reference.
	 */
	void displayResult(SearchResult r) {
		Checklet c = r.getChecklet();
		DorbeVan.CL.Object o = r.getObject();
		String res = "";
		if (o == null) {
			String[] examples = c.ProtoExamples();
			// Requires at least one proto example; for examples {"a","b"} the loop builds "a, b"
			// and the line prints "[a, b]".
			String ex = examples[0];
			for (int i = 1; i < examples.length; i++)
				ex = ex + ", " + examples[i];
			res = ex;
		} else
			res = res + o.toString();
		res = '[' + res + ']';
		// The trailing " : " is followed by nothing on this line; references, if any, appear on
		// the lines below.
		if (c != null)
			res += " " + c.Description() + " : ";
		println(res);
		if (c != null) {
			Reference[] refs = c.References();
			for (int i = 0; i < refs.length; i++)
				println("   " + refs[i].Tag + " : " + refs[i].Link);
		}
	}

	/**
	 * HashSet iteration order is unspecified, so results within a batch print in no fixed order.
	 */
	void displayResults(HashSet result) {
		java.util.Iterator e = result.iterator();
		while (e.hasNext()) {
			displayResult((SearchResult) e.next());
		}
	}

	void displayResults(HashSet result, Time t) {
		displayResults(result);
		System.out.println("Wall time: " + t + "s");
	}

	/**
	 * Handles -f; the argument table is not consulted.
	 */
	void dump(Hashtable args) {
		println(dumpCoop());
	}

	/**
	 * Prints each argument with its zero-based index, e.g. "arg #0: 'props'".
	 */
	static void dumpArgs(String[] argv) {
		for (int i = 0; i < argv.length; i++)
			println("arg #" + i + ": '" + argv[i] + "'");
	}

	void fastMutations(Hashtable args) throws Exception {
		String input = (String) args.get("STRING");
		Usage.log("fastMutations", input);
		int increment = Integer.parseInt((String) args.get("INCREMENT"));
		Time t = new Time();
		t.start();
		Iterator e = super.fastMutations(input);
		incrementalResults(e, t, increment);
	}

	void fastSearch(Hashtable args) throws Exception {
		String input = (String) args.get("STRING");
		Usage.log("fastSearch", input);
		int increment = Integer.parseInt((String) args.get("INCREMENT"));
		Time t = new Time();
		t.start();
		Iterator e = super.fastSearch(input);
		incrementalResults(e, t, increment);
	}

	void genTemplateFromQuery(Hashtable args) throws Exception {
		String name = (String) args.get("CHECKLET-NAME");
		String query = (String) args.get("CHECKLET-STRING");
		Usage.log("genTemplateFromQuery", query);
		println(super.templateFromQuery(name, query));
	}

	void genTemplateFromSig(Hashtable args) throws Exception {
		String name = (String) args.get("CHECKLET-NAME");
		String sig = (String) args.get("CHECKLET-SIG");
		Usage.log("genTemplateFromSig", sig);
		println(super.templateFromSig(name, sig));
	}

	/**
	 * Handles one option token and pulls as many following tokens from args as that option needs.
	 * Options that set OP overwrite any earlier OP, so the last operation given wins. -i sets
	 * INCREMENT to 10, so results come in pages of ten instead of all at once.
	 */
	public static void getOp(String op, Args args, Hashtable result) throws Exception {
		try {
			Debug("getOps", 3, "op", op);
			if (op.equals("-s")) {
				result.put("OP", "fastSearch");
				result.put("STRING", args.next());
			} else if (op.equals("-S")) {
				result.put("OP", "comprehensiveSearch");
				result.put("STRING", args.next());
			} else if (op.equals("-i")) {
				result.put("INCREMENT", "10");
			} else if (op.equals("-t")) {
				result.put("OP", "fastMutations");
				result.put("STRING", args.next());
			} else if (op.equals("-T")) {
				result.put("OP", "comprehensiveMutations");
				result.put("STRING", args.next());
			} else if (op.equals("-j")) {
				result.put("OP", "javaSearch");
				result.put("SPEED", "fast");
				result.put("STRING", args.next());
			} else if (op.equals("-J")) {
				result.put("OP", "javaSearch");
				result.put("SPEED", "comprehensive");
				result.put("STRING", args.next());
			} else if (op.equals("-x")) {
				result.put("OP", "regExpSearch");
				result.put("SPEED", "fast");
				result.put("STRING", args.next());
			} else if (op.equals("-X")) {
				result.put("OP", "regExpSearch");
				result.put("SPEED", "comprehensive");
				result.put("STRING", args.next());
			} else if (op.equals("-e")) {
				result.put("OP", "sigSigSearch");
				result.put("STRING", args.next());
			} else if (op.equals("-E")) {
				result.put("OP", "sigQuerySearch");
				result.put("STRING", args.next());
			} else if (op.equals("-k")) {
				result.put("OP", "keywordSearch");
				result.put("STRING", args.next());
			} else if (op.equals("-y")) {
				result.put("OP", "showSignature");
				result.put("STRING", args.next());
			} else if (op.equals("-B")) {
				result.put("OP", "majorRebuild");
			} else if (op.equals("-b")) {
				result.put("OP", "minorRebuild");
			} else if (op.equals("-p")) {
				result.put("OP", "parse");
				result.put("STRING", args.next());
			} else if (op.equals("-a")) {
				result.put("OP", "scan");
				result.put("STRING", args.next());
			} else if (op.equals("-d")) {
				// Logging is switched on immediately during parsing, before the engine or log file
				// is opened in main.
				log.on();
			} else if (op.equals("-D")) {
				log.on();
				log.stdOutOn();
			} else if (op.equals("-C")) {
				// -C and -c both set CHECKLET-USER; only -c also sets CHECKLET-NAME, which
				// newEngine uses to choose a constructor.
				result.put("CHECKLET-USER", args.next());
			} else if (op.equals("-c")) {
				result.put("CHECKLET-USER", args.next());
				result.put("CHECKLET-NAME", args.next());
			} else if (op.equals("-g")) {
				result.put("OP", "genTemplateFromSig");
				// -g and -G also store CHECKLET-NAME, so combined with -C they make newEngine load
				// only the checklet with that name.
				result.put("CHECKLET-NAME", args.next());
				result.put("CHECKLET-SIG", args.next());
			} else if (op.equals("-G")) {
				result.put("OP", "genTemplateFromQuery");
				result.put("CHECKLET-NAME", args.next());
				result.put("CHECKLET-STRING", args.next());
			} else if (op.equals("-U")) {
				result.put("OP", "upload");
				result.put("FILE", args.next());
				result.put("USER", args.next());
				result.put("PASSWORD", args.next());
			} else if (op.equals("-u")) {
				result.put("OP", "uploadRegExp");
				result.put("PATTERN", args.next());
				result.put("DESCRIPTION", args.next());
				result.put("EXAMPLE", args.next());
				result.put("USER", args.next());
				result.put("PASSWORD", args.next());
			} else if (op.equals("-R")) {
				result.put("OP", "register");
				result.put("USER", args.next());
				result.put("EMAIL", args.next());
				result.put("PASSWORD1", args.next());
				result.put("PASSWORD2", args.next());
			} else if (op.equals("-h") || op.equals("-H")) {
				result.put("OP", "help");
			} else if (op.equals("-P")) {
				result.put("OP", "signatures");
			} else if (op.equals("-L")) {
				result.put("OP", "list");
			} else if (op.equals("-l")) {
				result.put("OP", "userList");
				result.put("USER", args.next());
				result.put("PASSWORD", args.next());
			} else if (op.equals("-r")) {
				result.put("REPEAT", args.next());
			} else if (op.equals("-f")) {
				result.put("OP", "dump");
			} else if (op.equals("-m")) {
				result.put("MUTATION-LEVEL", args.next());
			} else if (op.startsWith("-Othread")) {
				Options.threadedSearch = false;
			} else if (op.startsWith("+Othread")) {
				Options.threadedSearch = true;
			} else if (op.startsWith("-Ocache")) {
				Options.cacheMutations = false;
			} else if (op.startsWith("+Ocache")) {
				Options.cacheMutations = true;
			} else if (op.startsWith("-Ocastrate")) {
				Options.castratedMutations = false;
			} else if (op.startsWith("+Ocastrate")) {
				Options.castratedMutations = true;
			} else if (op.startsWith("-Overify")) {
				Options.verifyUploads = false;
			} else if (op.startsWith("+Overify")) {
				Options.verifyUploads = true;
			} else if (op.startsWith("-Otime")) {
				Options.timeChecklets = false;
			} else if (op.startsWith("+Otime")) {
				Options.timeChecklets = true;
			} else if (op.startsWith("-Ooutput")) {
				Options.output = false;
			} else if (op.startsWith("+Ooutput")) {
				Options.output = true;
			} else {
				// Any unrecognised token becomes the operation name, so performOperation later
				// rejects it with "Unknown operation".
				result.put("OP", op);
			}
		} catch (Exception e) {
			Debug("getOps", -1, "Exception", String.valueOf(e) + "; Not enough arguments.");
			throw new Exception("Not enough arguments. Usage: \n" + usage);
		}
	}

	/**
	 * The first token is always taken as the properties file. INCREMENT defaults to
	 * Integer.MAX_VALUE, so without -i one batch holds every result and no prompt appears between
	 * pages.
	 */
	public static Hashtable getOps(String[] argv) throws Exception {
		Debug("getOps", 0);
		Args args = new Args(argv);
		Hashtable result = new Hashtable();
		String props = args.next();
		result.put("PROPS", props);
		result.put("REPEAT", "1");
		result.put("MUTATION-LEVEL", "" + defaultMutationLevel);
		result.put("INCREMENT", "" + Integer.MAX_VALUE);
		Debug("getOps", 1, "PROPS", props);
		while (args.hasMoreElements()) {
			String op = args.next();
			getOp(op, args, result);
		}
		Debug("getOps", -1, "result", result.toString());
		return result;
	}

	/**
	 * The usage text is printed through println, so -Ooutput hides it.
	 */
	void help(Hashtable args) {
		Usage.log("help", "");
		println(usage);
	}

	/**
	 * Fetches up to increment results per pass and stops when a pass returns none. The timer is
	 * stopped while results print and while the user answers the prompt, then restarted. The
	 * reported wall time therefore covers only searching.
	 */
	void incrementalResults(Iterator e, Time t, int increment) {
		while (true) {
			HashSet results = Iterator.results(e, increment);
			if (results.isEmpty())
				break;
			t.stop();
			displayResults(results);
			String answer = null;
			// The prompt appears only when more results remain; otherwise answer stays null, the
			// loop continues, and the next empty batch ends it.
			if (e.hasMoreElements()) {
				answer = Input.toText("Hit 'q' to quit, or any other key to continue ");
			}
			t.start();
			// Only an exact lowercase "q" quits; any other reply, including an empty line, fetches
			// the next page.
			if ("q".equals(answer))
				break;
		}
		t.stop();
		System.out.println("Wall time: " + t + "s");
	}

	void javaSearch(Hashtable args) throws Exception {
		String input = (String) args.get("STRING");
		Usage.log("javaSearch", input);
		int increment = Integer.parseInt((String) args.get("INCREMENT"));
		// SPEED is stored by the same -j/-J options that select this operation; anything other
		// than "comprehensive" means a fast search.
		boolean comprehensive = args.get("SPEED").equals("comprehensive");
		Time t = new Time();
		t.start();
		Iterator e = super.javaSearch(input, comprehensive);
		incrementalResults(e, t, increment);
	}

	void keywordSearch(Hashtable args) throws Exception {
		String input = (String) args.get("STRING");
		Usage.log("keywordSearch", input);
		int increment = Integer.parseInt((String) args.get("INCREMENT"));
		Time t = new Time();
		t.start();
		Iterator e = super.keywordSearch(input);
		incrementalResults(e, t, increment);
	}

	/**
	 * Numbers the loaded checklets from 0 and shows each one's runtime class name with its
	 * description.
	 */
	void list(Hashtable args) {
		Enumeration E = checklets();
		Checklet checklet;
		int i = 0;
		while (E.hasMoreElements()) {
			checklet = (Checklet) E.nextElement();
			String descr = checklet.Description();
			String className = checklet.getClass().getName();
			println("(" + i + ") " + className + " : " + descr);
			i++;
		}

	}

	/**
	 * Like list but prints only descriptions, without class names.
	 */
	void listDescriptions() throws Exception {
		Enumeration E = checklets();
		String description;
		int i = 0;
		while (E.hasMoreElements()) {
			description = ((Checklet) E.nextElement()).Description();
			println("(" + i + ") " + description);
			i++;
		}

	}

	/**
	 * The password is passed to userChecklets for the listing but is written to the usage log only
	 * as "***".
	 */
	void listUser(Hashtable args) throws Exception {
		String user = (String) args.get("USER");
		String password = (String) args.get("PASSWORD");
		Usage.log("listUser", user + ",***");
		Enumeration E = userChecklets(user, password);
		Checklet checklet;
		int i = 0;
		while (E.hasMoreElements()) {
			checklet = (Checklet) E.nextElement();
			String descr = checklet.Description();
			String className = checklet.getClass().getName();
			println("(" + i + ") " + className + " : " + descr);
			i++;
		}

	}

	/**
	 * Parse errors and a bad REPEAT value escape main uncaught because they occur before the try.
	 * Failures inside the try go to println, which prints nothing when -Ooutput is set.
	 */
	public static void main(String[] argv) throws Exception {
		Hashtable args = getOps(argv);
		String Operation = (String) args.get("OP");
		int repeatCount = Integer.parseInt((String) args.get("REPEAT"));
		try {
			tty engine = newEngine(args);
			log.open(engine.props);
			Usage.open(engine.props);
			for (int i = 0; i < repeatCount; i++) {
				// The engine is reassigned because the rebuild operations return a newly built
				// engine for later repetitions.
				engine = performOperation(Operation, args, engine);
				DorbeVan.CL.Object.flushCache();
			}
		} catch (Exception e) {
			println(e);
		}
	}

	/**
	 * Picks one of three constructors: no CHECKLET-USER gives the plain engine, and CHECKLET-NAME
	 * is ignored unless CHECKLET-USER is also present.
	 */
	static tty newEngine(Hashtable args) throws Exception {
		String propsFile = (String) args.get("PROPS");
		tty engine;
		if (args.containsKey("CHECKLET-USER")) {
			String user = (String) args.get("CHECKLET-USER");
			if (args.containsKey("CHECKLET-NAME")) {
				String checklet = (String) args.get("CHECKLET-NAME");
				engine = new tty(propsFile, user, checklet);
			} else
				engine = new tty(propsFile, user);
		} else
			engine = new tty(propsFile);
		return engine;
	}

	/**
	 * Maps each OP string to its handler and returns the engine to use next, which is the same
	 * engine except after a rebuild.
	 */
	static tty performOperation(String Operation, Hashtable args, tty engine) throws Exception {
		if (Operation.equals("comprehensiveSearch"))
			engine.comprehensiveSearch(args);
		else if (Operation.equals("fastSearch"))
			engine.fastSearch(args);
		else if (Operation.equals("comprehensiveMutations"))
			engine.comprehensiveMutations(args);
		else if (Operation.equals("fastMutations"))
			engine.fastMutations(args);
		else if (Operation.equals("sigSigSearch"))
			engine.sigSigSearch(args);
		else if (Operation.equals("javaSearch"))
			engine.javaSearch(args);
		else if (Operation.equals("regExpSearch"))
			engine.regExpSearch(args);
		else if (Operation.equals("sigQuerySearch"))
			engine.sigQuerySearch(args);
		else if (Operation.equals("keywordSearch"))
			engine.keywordSearch(args);
		else if (Operation.equals("parse"))
			engine.showParse(args);
		else if (Operation.equals("showSignature"))
			engine.showSignature(args);
		else if (Operation.equals("genTemplateFromSig"))
			engine.genTemplateFromSig(args);
		else if (Operation.equals("genTemplateFromQuery"))
			engine.genTemplateFromQuery(args);
		else if (Operation.equals("scan"))
			engine.showScan(args);
		else if (Operation.equals("upload"))
			engine.upload(args);
		else if (Operation.equals("uploadRegExp"))
			engine.uploadRegExp(args);
		else if (Operation.equals("majorRebuild")) {
			// After rebuilding, a fresh engine is built from the same arguments and returned in
			// place of the old one.
			engine.majorRebuild();
			engine = newEngine(args);
		} else if (Operation.equals("minorRebuild")) {
			// Minor rebuild follows the same pattern: rebuild, then build a new engine from args.
			engine.minorRebuild();
			engine = newEngine(args);
		} else if (Operation.equals("register"))
			engine.register(args);
		else if (Operation.equals("list"))
			engine.list(args);
		else if (Operation.equals("dump"))
			engine.dump(args);
		else if (Operation.equals("signatures"))
			engine.SignatureDump();
		else if (Operation.equals("userList"))
			engine.listUser(args);
		else if (Operation.equals("help"))
			engine.help(args);
		else
			throw new Exception("Unknown operation: '" + Operation + "'");
		return engine;
	}

	/**
	 * Static so main, getOps helpers and dumpArgs can use them; every console write except wall
	 * time and Debug output passes through these gates.
	 */
	static void print(Object s) {
		if (Options.output)
			System.out.print(s);
	}

	static void println() {
		if (Options.output)
			System.out.println();
	}

	static void println(Object s) {
		if (Options.output)
			System.out.println(s);
	}

	/**
	 * Prefixes each line with a newline, so lines "a" and "b" give "\na\nb": a leading newline and
	 * no trailing one.
	 */
	String readFile(String fileName) throws Exception {
		// Opened before the try, so a missing file surfaces as the FileReader exception, not the
		// wrapped read-error message; FileReader uses the platform default charset.
		BufferedReader in = new BufferedReader(new FileReader(fileName));
		String read;
		String file = "";
		try {
			while ((read = in.readLine()) != null)
				file = file + "\n" + read;
		} catch (Exception e) {
			throw new Exception("Error reading upload file '" + fileName + "'.");
		} finally {
			// Runs whether reading succeeded or failed, so the reader is always closed once
			// opened.
			in.close();
		}
		return file;
	}

	void regExpSearch(Hashtable args) throws Exception {
		String input = (String) args.get("STRING");
		Usage.log("regExpSearch", input);
		int increment = Integer.parseInt((String) args.get("INCREMENT"));
		boolean comprehensive = args.get("SPEED").equals("comprehensive");
		Time t = new Time();
		t.start();
		Iterator e = super.regExpSearch(input, comprehensive);
		incrementalResults(e, t, increment);
	}

	/**
	 * Both password entries go to Engine.register; the usage log records the user and email with
	 * the password masked.
	 */
	void register(Hashtable args) throws Exception {
		String user = (String) args.get("USER");
		String password1 = (String) args.get("PASSWORD1");
		String password2 = (String) args.get("PASSWORD2");
		String email = (String) args.get("EMAIL");
		Usage.log("register", user + ",***," + email);
		super.register(user, email, password1, password2);
	}

	void showParse(Hashtable args) {
		String query = (String) args.get("STRING");
		Usage.log("showParse", query);
		// A null parse result prints nothing; otherwise each parsed object prints on its own line.
		DorbeVan.CL.Object[] as = super.parse(query);
		for (int i = 0; as != null && i < as.length; i++)
			println(as[i]);
	}

	void showScan(Hashtable args) {
		String query = (String) args.get("STRING");
		Usage.log("showScan", query);
		// Prints each element of the scan result on its own line, in the order its elements()
		// enumeration yields them.
		Enumeration e = super.scan(query).elements();
		while (e.hasMoreElements())
			println(e.nextElement());
	}

	/**
	 * Handles -y: prints the signature computed for the query string.
	 */
	void showSignature(Hashtable args) {
		String query = (String) args.get("STRING");
		Usage.log("showSignature", query);
		println(super.signature(query));
	}

	/**
	 * Handles -E; same paging and timing as the other searches.
	 */
	void sigQuerySearch(Hashtable args) throws Exception {
		String input = (String) args.get("STRING");
		Usage.log("sigQuerySearch", input);
		int increment = Integer.parseInt((String) args.get("INCREMENT"));
		Time t = new Time();
		t.start();
		Iterator e = super.signatureQuerySearch(input);
		incrementalResults(e, t, increment);
	}

	/**
	 * Handles -e; INCREMENT is parsed before the usage entry, so a bad value throws before
	 * anything is logged.
	 */
	void sigSigSearch(Hashtable args) throws Exception {
		String input = (String) args.get("STRING");
		int increment = Integer.parseInt((String) args.get("INCREMENT"));
		Usage.log("sigSigSearch", input);
		Time t = new Time();
		t.start();
		Iterator e = super.signatureSignatureSearch(input);
		incrementalResults(e, t, increment);

	}

	/**
	 * The file is read before the usage entry is written, so an unreadable file leaves no usage
	 * record of the attempt.
	 */
	void upload(Hashtable args) throws Exception {
		String user = (String) args.get("USER");
		String password = (String) args.get("PASSWORD");
		String fileName = (String) args.get("FILE");
		String file = readFile(fileName);
		Usage.log("upload", user + ",***," + fileName);
		super.upload(file, user, password, true);
	}

	/**
	 * The single -u example is wrapped in a one-element array for Engine.uploadRegExp. Its usage
	 * entry is logged under the name "upload", the same as file uploads.
	 */
	void uploadRegExp(Hashtable args) throws Exception {
		String user = (String) args.get("USER");
		String password = (String) args.get("PASSWORD");
		String pattern = (String) args.get("PATTERN");
		String description = (String) args.get("DESCRIPTION");
		String[] examples = new String[1];
		examples[0] = (String) args.get("EXAMPLE");
		Usage.log("upload", user + ",***," + pattern);
		super.uploadRegExp(pattern, description, user, password, examples);
	}
}
