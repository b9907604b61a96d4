// Stand-in for Huawei's hmf OnFailureListener: called when a Task fails.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
