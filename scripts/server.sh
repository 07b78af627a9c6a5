#!/bin/bash
# Starts or stops stubs/server, the stand-in for the app's web service and object store, on 127.0.0.1:8063.
# usage: scripts/server.sh start|stop   (SERVER_ADDR and SERVER_DIR may name another loopback address and folder)
# start: compiles stubs/server/*.java into target/server/classes, makes (if missing) a self-signed certificate
# (target/server/keystore.jks) and a trust store holding it (target/server/truststore.jks), both password changeit,
# writes target/server/hosts, starts the server in the background (state in target/server/state, log in
# target/server/server.log, pid in target/server/pid) and waits until the port answers.
set -e
ROOT="$(cd "$(dirname "$0")/.." && pwd)"
OUT="${SERVER_DIR:-$ROOT/target/server}"
ADDR="${SERVER_ADDR:-127.0.0.1}"
PORT=8063
PIDFILE="$OUT/pid"

running() {
	[ -f "$PIDFILE" ] && kill -0 "$(cat "$PIDFILE")" 2>/dev/null
}

answers() {
	(exec 3<>/dev/tcp/$ADDR/$PORT) 2>/dev/null
}

case "$1" in
start)
	if running; then
		echo "server already running (pid $(cat "$PIDFILE"))"
		exit 0
	fi
	mkdir -p "$OUT/classes" "$OUT/state"
	javac -nowarn -encoding UTF-8 -d "$OUT/classes" "$ROOT"/stubs/server/*.java
	if [ ! -f "$OUT/keystore.jks" ]; then
		rm -f "$OUT/truststore.jks" "$OUT/server.crt"
		keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 \
			-dname "CN=www.portal.example" -ext "SAN=dns:www.portal.example,dns:api.example,dns:www.clinic-portal.example" \
			-keystore "$OUT/keystore.jks" -storetype JKS -storepass changeit -keypass changeit -noprompt
	fi
	if [ ! -f "$OUT/truststore.jks" ]; then
		keytool -exportcert -alias server -keystore "$OUT/keystore.jks" -storepass changeit -rfc -file "$OUT/server.crt"
		keytool -importcert -alias server -file "$OUT/server.crt" -keystore "$OUT/truststore.jks" -storetype JKS \
			-storepass changeit -noprompt
	fi
	echo "$ADDR www.portal.example api.example www.clinic-portal.example" > "$OUT/hosts"
	if answers; then
		echo "port $PORT is already in use by another process" >&2
		exit 1
	fi
	nohup java -cp "$OUT/classes" Server $PORT "$OUT/keystore.jks" "$OUT/state" "$ROOT/stubs/server/data.json" "$ADDR" \
		>> "$OUT/server.log" 2>&1 < /dev/null &
	echo $! > "$PIDFILE"
	for i in $(seq 1 100); do
		if answers; then
			echo "server started (pid $(cat "$PIDFILE")) on https://www.portal.example:$PORT"
			exit 0
		fi
		if ! running; then
			echo "server exited, see $OUT/server.log" >&2
			exit 1
		fi
		sleep 0.2
	done
	echo "server did not answer on port $PORT, see $OUT/server.log" >&2
	exit 1
	;;
stop)
	if running; then
		kill "$(cat "$PIDFILE")"
		for i in $(seq 1 50); do
			running || break
			sleep 0.1
		done
		echo "server stopped"
	else
		echo "server not running"
	fi
	rm -f "$PIDFILE"
	;;
*)
	echo "usage: $0 start|stop" >&2
	exit 2
	;;
esac
