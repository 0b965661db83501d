#!/usr/bin/env bash
# Start command: the server replacement on 127.0.0.1, then the app under Robolectric from its
# launcher (src/test/java/com/norberio/ffbb/Launcher.kt), pointed at it. Pictures go to target/.
set -euo pipefail
cd "$(dirname "$0")/.."
port=${PORT:-8080}
mkdir -p target
python3 stubs/server.py --port "$port" 2>target/server.log &
server=$!
trap 'kill $server' EXIT
sleep 1
mvn -B -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false -Dffbb.server="http://127.0.0.1:$port/"
