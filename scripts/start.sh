#!/bin/bash
# Starts the stand-in server, then launches the app from its launcher under Robolectric and prints
# the screen it reaches; the picture goes to target/start/screen.png.
set -e
cd "$(dirname "$0")/.."
bash scripts/server.sh start
trap 'bash scripts/server.sh stop' EXIT
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false \
  -DtestOutputToFile=false | grep -v '^\[' || true
