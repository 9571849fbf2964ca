/*
 * Response to saving a selected company. Its data holds an account-authorised flag and a
 * ConfigInformation, both kept in the nested type.
 */
package com.renvanix.mobilestation.system.network.response;

import com.renvelia.global.common.ConfigInformation;
import com.renvelia.global.network.BaseResBean;

import java.io.Serializable;

public class SaveSelectCompanyRes extends BaseResBean {

	private SaveSelectCompanyDataRes data;

	public SaveSelectCompanyDataRes getData() {
		return data;
	}

	public void setData(SaveSelectCompanyDataRes data) {
		this.data = data;
	}

	/**
	 * The nested type is static, so it can be created without an outer instance, and it is
	 * Serializable, so the data can be passed on without the outer response.
	 */
	public static class SaveSelectCompanyDataRes implements Serializable {
		private boolean accountAuth;
		private ConfigInformation configInformation;

		public boolean isAccountAuth() {
			return accountAuth;
		}

		public void setAccountAuth(boolean accountAuth) {
			this.accountAuth = accountAuth;
		}

		public ConfigInformation getConfigInformation() {
			return configInformation;
		}

		public void setConfigInformation(ConfigInformation configInformation) {
			this.configInformation = configInformation;
		}
	}
}
