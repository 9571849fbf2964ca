-- Stand-in for the platform's XMPP server (chat and pushes): Debian's prosody on 127.0.0.1:5222.
-- Started by stubs/start-servers.sh; accounts are made by the HTTP stand-in's IM login path (in-band registration).
local dir = os.getenv("PROSODY_DATA") or "/tmp/mobilestation-prosody"
data_path = dir
certificates = dir
pidfile = dir .. "/prosody.pid"
daemonize = false
interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
s2s_ports = { }
modules_enabled = { "roster"; "saslauth"; "disco"; "register"; "ping"; "presence"; "message"; "iq"; "offline"; "vcard"; "private"; "blocklist" }
modules_disabled = { "s2s"; "tls" }
allow_registration = true
min_seconds_between_registrations = 0
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_plain"
storage = "internal"
log = { info = dir .. "/prosody.log" }
VirtualHost "jsvlepnode"
Component "conference.jsvlepnode" "muc"
