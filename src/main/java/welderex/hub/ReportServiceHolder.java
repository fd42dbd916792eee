/*
 * Builds RPC proxies for a bug-track service and a data-report service. The constructor sets the
 * app id on one config object, creates a factory from the context, and asks it for both service
 * interfaces with that same config, so both proxies are created with the same app id.
 */
package welderex.hub;

import android.content.Context;

import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

public final class ReportServiceHolder {
    public BugTrackMessageService bugTrackService = null;
    public DataReportService dataReportService = null;
    public static ReportServiceHolder instance = null;
    public static DataReportResult lastResult = null;

    public ReportServiceHolder(Context context, String appId) {
        com.alipay.android.phone.mrpc.core.ab config = new com.alipay.android.phone.mrpc.core.ab();
        config.a(appId);
        com.alipay.android.phone.mrpc.core.h rpcFactory = new com.alipay.android.phone.mrpc.core.h(context);
        this.bugTrackService = rpcFactory.a(BugTrackMessageService.class, config);
        this.dataReportService = rpcFactory.a(DataReportService.class, config);
    }
}
