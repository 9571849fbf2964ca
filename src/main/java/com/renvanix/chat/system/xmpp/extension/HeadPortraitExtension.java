/*
 * A Smack extension that carries one string and serializes it as a headPortrait element in the
 * jabber:client namespace. The field and its accessors are spelled headProtrait, while the element
 * name is headPortrait.
 */
package com.renvanix.chat.system.xmpp.extension;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * 头像扩展
 *
 */
public class HeadPortraitExtension implements ExtensionElement{
	private String headProtrait;
	
	public String getHeadProtrait() {
		return headProtrait;
	}

	public void setHeadProtrait(String headProtrait) {
		this.headProtrait = headProtrait;
	}

	@Override
	public String getElementName() {
		return "headPortrait";
	}

	@Override
	public String getNamespace() {
		return "jabber:client";
	}

	@Override
	public CharSequence toXML() {
		return new XmlStringBuilder().element(this.getElementName(),this.getHeadProtrait());
	}
}
