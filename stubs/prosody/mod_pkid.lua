-- Stand-in for the IM server's send receipt: a user's chat message with an id is answered with <pkid xmlns='jabber:client'>id</pkid> (the app's PkIdIQProvider marks the message delivered).
-- Group messages go to the group service (GroupRelay), which answers them itself.
local st = require "util.stanza";
local jid_host = require "util.jid".host;

module:hook("pre-message/bare", function (event)
	local origin, stanza = event.origin, event.stanza;
	local id = stanza.attr.id;
	if origin.type ~= "c2s" or not id or jid_host(stanza.attr.to) ~= module.host or not stanza:get_child_text("thread") then
		return;
	end
	origin.send(st.iq({ type = "set", id = "pkid" .. id, from = module.host, to = origin.full_jid })
		:tag("pkid", { xmlns = "jabber:client" }):text(id):up());
end);
