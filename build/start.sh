#!/usr/bin/env bash
# Starts the app as its manifest does (MyApp, then the launcher StartActivity) under Robolectric, its
# host here, with the stand-in translation server from stubs/ running, and prints what the first
# screen shows; its screenshot is written to target/start-screen.png.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test-compile
java -cp target/classes stubserver.TranslateServer &
server=$!
trap 'kill $server' EXIT
mvn -q -B surefire:test -Dtest='StartScreenTest#startCardOpensHome'
echo "Screenshot of the start screen: target/start-screen.png"
