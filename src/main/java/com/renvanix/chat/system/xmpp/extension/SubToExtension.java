/*
 * A Smack extension that carries a single string, serialized as a lowercase subto element in the
 * jabber:client namespace. It mirrors SubFromExtension apart from the element name and field.
 */
package com.renvanix.chat.system.xmpp.extension;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * 请求加好友去向
 *
 */
public class SubToExtension implements ExtensionElement{
	
	private String subTo;
	
	public String getSubTo() {
		return subTo;
	}

	public void setSubTo(String subTo) {
		this.subTo = subTo;
	}

	@Override
	public String getElementName() {
		return "subto";
	}

	@Override
	public String getNamespace() {
		return "jabber:client";
	}

	@Override
	public CharSequence toXML() {
		return new XmlStringBuilder().element(this.getElementName(), this.getSubTo());
	}	
}
