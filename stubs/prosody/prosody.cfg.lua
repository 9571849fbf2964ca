-- Stand-in for the platform's XMPP server (chat and pushes): Debian's prosody on 127.0.0.1:5222.
-- Started by stubs/start-servers.sh; accounts are made by the HTTP stand-in's IM login path (in-band registration).
local dir = os.getenv("PROSODY_DATA") or "/tmp/mobilestation-prosody"
data_path = dir
certificates = dir
pidfile = dir .. "/prosody.pid"
daemonize = false
-- the start script and CI run it as root: without this prosody begins shutting down (and drops its ports)
run_as_root = true
interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
s2s_ports = { }
-- mod_pkid.lua beside this file: the server's send receipts
plugin_paths = { CFG_CONFIGDIR }
modules_enabled = { "pkid"; "roster"; "saslauth"; "disco"; "register"; "ping"; "presence"; "message"; "iq"; "offline"; "vcard"; "private"; "blocklist" }
modules_disabled = { "s2s"; "tls" }
allow_registration = true
min_seconds_between_registrations = 0
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_plain"
storage = "internal"
log = { info = dir .. "/prosody.log" }
-- the HTTP stand-in's group chat service connects here as a component (stubs/server/java/standin/GroupRelay.java)
component_ports = { 5347 }
component_interface = "127.0.0.1"
VirtualHost "jsvlepnode"
Component "conference.jsvlepnode" "muc"
Component "dlxxgroupchat.jsvlepnode"
	component_secret = "standin-groupchat"
