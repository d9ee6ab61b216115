#!/usr/bin/env bash
# Starts the app on its host (Robolectric) against the stand-in web service in stubs/:
#   bash start.sh [ActivityName]
# The stub takes a free port; the host run's JVM reaches it through the http proxy settings.
set -euo pipefail
cd "$(dirname "$0")"
out=$(mktemp)
java stubs/LibraryStub.java 0 > "$out" &
stub=$!
trap 'kill $stub 2>/dev/null; rm -f "$out"' EXIT
for _ in $(seq 100); do grep -q '^port ' "$out" && break; sleep 0.2; done
port=$(awk '/^port /{print $2}' "$out")
mvn -B -q test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false -Dsurefire.redirectTestOutputToFile=false \
  -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$port" -Dapp.activity="${1:-}"
