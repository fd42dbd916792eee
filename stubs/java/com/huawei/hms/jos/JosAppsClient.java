// Stand-in for the Huawei JOS client com.huawei.hms.jos.JosAppsClient: no HMS Core here, so init fails.
package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;

public class JosAppsClient {
    public Task<Void> init(AppParams params) {
        return Task.forException(new ApiException(907135000, "HMS Core unavailable"));
    }
}
