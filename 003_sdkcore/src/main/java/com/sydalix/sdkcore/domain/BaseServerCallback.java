package com.sydalix.sdkcore.domain;

import com.blankj.utilcode.util.ToastUtils;
import com.sydalix.sdkcore.R;
import com.sydalix.sdkcore.domain.pojo.Result;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A channel server call's callback: code 200 goes to onSuccess, any other answer to onError, no
 * answer at all to onFailure. The defaults of the last two show a toast.
 */
public abstract class BaseServerCallback<T> implements Callback<Result<T>> {

    @Override
    public void onResponse(Call<Result<T>> call, Response<Result<T>> response) {
        Result<T> result = response.body();
        if (result == null) {
            onError(response.code(), response.message());
        } else if (result.code == 200) {
            onSuccess(result.data, result.msg);
        } else {
            onError(result.code, result.msg);
        }
    }

    public abstract void onSuccess(T data, String msg);

    protected void onError(int code, String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onFailure(Call<Result<T>> call, Throwable t) {
        ToastUtils.showShort(R.string.sayx_sdk_network_error);
    }
}
