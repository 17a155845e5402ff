#!/usr/bin/env bash
# CGI program: runs the servlet named by the first part of PATH_INFO through
# unicom.servlet.cgi.CgiServletMain. Each CGI variable goes in as -Dhttp.NAME=value,
# the request body stays on stdin. SERVLET_PROPERTIES names the servlet.properties
# file (default: the shipped DorbeVan/conf/servlet.properties).
dir=$(cd "$(dirname "$0")" && pwd)
root=$(cd "$dir/../.." && pwd)
cp=$root/cgi/target/classes:$root/stubs/target/classes:$root/DorbeVan/target/classes
for f in "$root/DorbeVan/target/classpath.txt" "$root/cgi/target/classpath.txt"; do
  [ -f "$f" ] && cp=$cp:$(cat "$f")
done
args=()
for name in AUTH_TYPE CONTENT_LENGTH CONTENT_TYPE GATEWAY_INTERFACE PATH_INFO PATH_TRANSLATED \
    QUERY_STRING REMOTE_ADDR REMOTE_HOST REMOTE_IDENT REMOTE_USER REQUEST_METHOD REQUEST_URI SCRIPT_NAME \
    SERVER_NAME SERVER_PORT SERVER_PROTOCOL SERVER_SOFTWARE $(compgen -e | grep '^HTTP_'); do
  [ -n "${!name+set}" ] && args+=("-Dhttp.$name=${!name}")
done
cd "$root"  # the servlets' paths (servlet.properties, av.properties) are relative to the repository root
exec java -cp "$cp" "${args[@]}" -Dservlet.properties="${SERVLET_PROPERTIES:-$root/DorbeVan/conf/servlet.properties}" \
  unicom.servlet.cgi.CgiServletMain
