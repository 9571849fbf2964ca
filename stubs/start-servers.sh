#!/bin/bash
# Starts the XMPP stand-in (prosody, config in stubs/prosody) on 127.0.0.1:5222 if it is not up yet.
# The HTTP stand-in runs inside the test JVM (stubs/server), started by the tests and the start command.
cd "$(dirname "$0")/.."
export PROSODY_DATA=${PROSODY_DATA:-/tmp/mobilestation-prosody}
mkdir -p "$PROSODY_DATA"
if (echo > /dev/tcp/127.0.0.1/5222) 2>/dev/null; then exit 0; fi
chown -R prosody "$PROSODY_DATA" 2>/dev/null || true
nohup prosody --config "$PWD/stubs/prosody/prosody.cfg.lua" > "$PROSODY_DATA/stdout.log" 2>&1 &
for i in $(seq 1 50); do (echo > /dev/tcp/127.0.0.1/5222) 2>/dev/null && exit 0; sleep 0.2; done
echo "prosody did not start: see $PROSODY_DATA" >&2; cat "$PROSODY_DATA"/*.log >&2; exit 1
