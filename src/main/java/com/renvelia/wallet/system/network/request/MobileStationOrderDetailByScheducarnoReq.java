/*
 * Request holding a single scheducarno value. It extends BaseReqBean rather than the wallet base,
 * so no account id, operator name or system code is added here.
 */
package com.renvelia.wallet.system.network.request;

import com.renvelia.global.network.BaseReqBean;

public class MobileStationOrderDetailByScheducarnoReq extends BaseReqBean{

	private static final long serialVersionUID = 3889590285794533839L;
	private String scheducarno;

    public String getScheducarno() {
        return scheducarno;
    }

    public void setScheducarno(String scheducarno) {
        this.scheducarno = scheducarno;
    }
}
