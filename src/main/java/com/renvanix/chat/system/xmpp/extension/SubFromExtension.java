/*
 * A Smack extension that carries a single string, serialized as a lowercase subfrom element in the
 * jabber:client namespace. It has the same shape as SubToExtension and differs only in element
 * name and field.
 */
package com.renvanix.chat.system.xmpp.extension;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * 请求加好友来源
 *
 */
public class SubFromExtension implements ExtensionElement{
	
	private String subFrom;
	
	public String getSubFrom() {
		return subFrom;
	}

	public void setSubFrom(String subFrom) {
		this.subFrom = subFrom;
	}

	@Override
	public String getElementName() {
		return "subfrom";
	}

	@Override
	public String getNamespace() {
		return "jabber:client";
	}

	@Override
	public CharSequence toXML() {
		return new XmlStringBuilder().element(this.getElementName(), this.getSubFrom());
	}	
}
