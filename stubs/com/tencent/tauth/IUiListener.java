package com.tencent.tauth;

/** Stand-in for the QQ (Tencent) SDK (no registry serves it): the outcome of a share. */
public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError e);

	void onCancel();
}
