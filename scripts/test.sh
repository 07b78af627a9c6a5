#!/bin/bash
# Builds the app and runs its tests against the stand-in server, which it starts and stops.
set -e
cd "$(dirname "$0")/.."
bash scripts/server.sh start
trap 'bash scripts/server.sh stop' EXIT
mvn -B test "$@"
