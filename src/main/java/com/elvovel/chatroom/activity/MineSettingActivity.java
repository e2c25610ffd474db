/*
 * Drives a settings screen for the signed-in user: it fills the real-name, cache-size,
 * chat-notification and password rows from the user info held in MyApplication, and sends row taps
 * to other screens or to signed server calls. Each onResume refetches the user info and then runs
 * init again to redraw, and asks the server for an update, keeping any positive reply in
 * updateInfo so the update row can open the upgrade dialog later. Every request follows one
 * pattern: build a parameter map, add "signstr" computed over the entries already in it, then run
 * a BaseTask whose listener updates views. A password-set event from EventBus refreshes the
 * password row; the subscription is registered in onCreate and removed in onDestroy.
 */
package com.elvovel.chatroom.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.HeaderActivity;
import com.elvovel.chatroom.chatroom.view.CustomToggleButton;
import com.elvovel.chatroom.entity.UpdateVerInfo;
import com.elvovel.chatroom.entity.UserInfo;
import com.elvovel.chatroom.entity.event.SetPasswordSuccessEvent;
import com.elvovel.chatroom.http.BaseEntity;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.AppUpdateDialogHelper;
import com.elvovel.chatroom.util.CacheUtils;
import com.elvovel.chatroom.util.HenpiUtil;
import com.elvovel.chatroom.util.NetworkUtils;
import com.elvovel.chatroom.util.RapidTapGuard;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.util.ToastUtil;
import com.elvovel.chatroom.widget.dialog.ConfirmDialog;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineSettingActivity extends HeaderActivity {
	private static String appType = "3";
	private static String appId = "YOUR_APP_ID";
	@BindView(R.id.rl_password)
	RelativeLayout mRlPassWord;
	@BindView(R.id.rl_bind_phone)
	RelativeLayout mBindPhoneRl;
	@BindView(R.id.tv_pass_word)
	TextView mTvPassWord;
	@BindView(R.id.toggle_btn)
	CustomToggleButton customToggleButton;
	@BindView(R.id.rl_certification)
	RelativeLayout mCertificationRL;
	@BindView(R.id.setting_certification_state_tv)
	TextView mCertificationTv;
	@BindView(R.id.cache_size_tv)
	TextView mCacheTv;
	@BindView(R.id.settting_update_tv)
	TextView setttingUpdateTv;
	@BindView(R.id.rl_upate)
	RelativeLayout rlUpate;
	@BindView(R.id.fr_header)
	FrameLayout frHeader;
	/**
	 * Holds the last reply with code 200 and non-null data. It stays null until checkUpdate sees
	 * such a reply, and a later "latest version" reply does not reset it.
	 */
	UpdateVerInfo updateInfo;

	/**
	 * Sends 1 or 0 as chosen by toggleChatNotification. "signstr" is put last because it is
	 * computed from the entries already in the map, so a key added after it would not be covered.
	 * Success does nothing, and failure only shows the message; nothing here moves the toggle
	 * back.
	 */
	private void updateChatNotification(final int state) {
		Map<String, String> map = HttpParams.getRequestNetArrayMap(this);

		map.put("state", String.valueOf(state));
		map.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext,map));

		new BaseTask<BaseEntity>(this, RServices.get(this).setChatNotification(map))
				.handleErrorResponse(new BaseTask.ResponseErrorListener<BaseEntity>() {
					@Override
					public void onSuccess(BaseEntity baseEntity) {
					}

					@Override
					public void onFail(String msg) {
						showErrorToast(msg);
					}
				});
	}

	/**
	 * A null argument does nothing. The app-wide forceUpdate flag is set to true only when
	 * isForced is 1, before the dialog opens with the release notes and download path; the raw
	 * isForced value is passed to the dialog as well.
	 */
	private void showUpdateDialog(UpdateVerInfo updateInfo) {
		if (updateInfo != null) {

			MyApplication.getInstance().forceUpdate = (1 == updateInfo.getData().getIsForced());
			AppUpdateDialogHelper.showUpgradeDialog(this
					, "新版本升级", "" + updateInfo.getData().getContent()
					, ""
					, updateInfo.getData().getPath()
					, (updateInfo.getData().getIsForced()));
		}
	}

	/**
	 * 切换聊天通知
	 */
	private void toggleChatNotification(boolean isOpen) {
		// The callback flag is inverted: isOpen false sends state 1 and isOpen true sends state 0,
		// and the toast text follows the same branch. The toast shows at once, before the server
		// answers, so it appears even if the request later fails.
		String str;
		if (!isOpen) {
			str = "打开";
			updateChatNotification(1);
		} else {
			updateChatNotification(0);
			str = "关闭";
		}

		ToastUtil.showSuccessMessage(this, str);
	}

	/**
	 * The signature covers uid as well as the base parameters. A non-null reply replaces the
	 * global user info. Failures are ignored, so the labels keep showing the old values.
	 */
	private void loadUserInfo() {
		Map<String, String> requestData = HttpParams.getRequestNetHashMap(mContext);
		requestData.put("uid", MyApplication.getUserId());
		requestData.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext,requestData));

		new BaseTask<UserInfo>(mContext,
				RServices.get(mContext).getUserInfoMine(requestData))
				.handleErrorResponse(new BaseTask.ResponseErrorListener<UserInfo>() {
					@Override
					public void onSuccess(UserInfo info) {
						if (info != null) {
							MyApplication.setUserInfo(info);
							// Runs init again so every label reads the fresh user info; this also
							// sets the toggle callback again.
							init();
						}
					}

					@Override
					public void onFail(String msg) {

					}
				});
	}

	/**
	 * Unlike the other requests, this starts from an empty TreeMap rather than the shared base
	 * parameters, so only osType, vcode and the signature are sent, with the keys kept in sorted
	 * order.
	 */
	private void checkUpdate() {
		Map<String, String> map = new TreeMap<>();
		map.put("osType","2");
		map.put("vcode", String.valueOf(MyApplication.getInstance().getVersionCode()));
		map.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext,map));

		new BaseTask<UpdateVerInfo>(mContext, RServices.get(mContext).getUpdateInfo(map))
				.handleNoBaseResponse(new BaseTask.ResponseListener<UpdateVerInfo>() {
					@Override
					public void onSuccess(UpdateVerInfo updateVerInfo) {
						// A reply counts as an update only with code 200 and non-null data.
						// Anything else, a null reply included, leaves the badge visible with the
						// up-to-date text on a transparent background.
						if (updateVerInfo != null && updateVerInfo.getCode() == 200 && updateVerInfo.getData() != null) {
							setttingUpdateTv.setText("NEW");
							setttingUpdateTv.setVisibility(View.VISIBLE);
							setttingUpdateTv.setTextColor(mContext.getResources().getColor(R.color.white));
							setttingUpdateTv.setBackground(getResources().getDrawable(R.drawable.shape_red_ora_bg));
							updateInfo = updateVerInfo;

						}else {
							setttingUpdateTv.setVisibility(View.VISIBLE);
							setttingUpdateTv.setText("已是最新版");
							setttingUpdateTv.setTextColor(mContext.getResources().getColor(R.color.alpha_70_white));
							setttingUpdateTv.setBackgroundColor(mContext.getResources().getColor(R.color.trans));
						}

					}

					@Override
					public void onFail() {
						// Hiding the badge also makes taps on the update row do nothing, even if
						// updateInfo still holds an earlier reply.
						setttingUpdateTv.setVisibility(View.GONE);

					}
				});
	}

	/**
	 * Each branch checks mRlPassWord for null, so it is safe after unbinding has cleared the
	 * views. A hasPwd of "yes" shows the modify-password text; any other value, null included,
	 * shows the set-password text.
	 */
	private void refreshPasswordState() {
		if (MyApplication.isLoggedIn()) {
			if (mRlPassWord != null) {
				mRlPassWord.setVisibility(View.VISIBLE);
				mTvPassWord.setText("yes".equals(MyApplication.getUserInfo().hasPwd)
						? getResources().getString(R.string.modification_password)
						: "设置密码");
			}
		} else {
			if (mRlPassWord != null) {
				mRlPassWord.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * The loading indicator is dismissed on both outcomes. On success the steps run in this order:
	 * clear the local session, set result 300 for the caller, open the login screen, close the
	 * main activity, and finish this one. On failure the user stays signed in and sees the
	 * message.
	 */
	public void logout() {
		Map<String, String> map = HttpParams.getRequestNetArrayMap(mContext);
		map.put("userId", MyApplication.getUserId());
		map.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext,map));
		showLoading();
		new BaseTask<String>(mContext,
				RServices.get(mContext).onLoginOut(map))
				.handleErrorResponse(new BaseTask.ResponseErrorListener<String>() {
					@Override
					public void onSuccess(String obj) {
						dismissLoading();
						HenpiUtil.getInstance().logout2();
						setResult(300);
						startActivity(new Intent(mContext, LoginActivity.class));
						MainActivity.finishMainActivity();
						MineSettingActivity.this.finish();
					}

					@Override
					public void onFail(String message) {
						dismissLoading();
						showErrorToast(message);
					}
				});
	}

	@Override
	protected void setupHeader(TextView tvTitle, ImageView headerLeft, ImageView headerRight) {
		tvTitle.setText(getResources().getString(R.string.mine_setting));
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.activity_mine_setting;
	}

	/**
	 * Runs again after each successful loadUserInfo. It reads MyApplication.getUserInfo() without
	 * a null check, so the user info must already be set. authState values 1, 2, 0 and -1 each
	 * pick a label; any other value leaves the previous text.
	 */
	@Override
	protected void init() {
		ImmersionBar.with(this).statusBarDarkFont(true).init();
		if (mCertificationTv != null) {
			if (1 == MyApplication.getUserInfo().authState) {
				mCertificationTv.setText("待审核");
			} else if (2 == MyApplication.getUserInfo().authState) {
				mCertificationTv.setText("已通过");

			} else if (MyApplication.getUserInfo().authState == 0) {
				mCertificationTv.setText("未实名认证");

			} else if (-1 == MyApplication.getUserInfo().authState) {
				mCertificationTv.setText("认证失败");
			}
		}

		if (!MyApplication.isLoggedIn()) {
			if (mCertificationRL != null) {
				mCertificationRL.setVisibility(View.GONE);
			}
		}
		// Errors while reading the cache size are printed and ignored, leaving the label's
		// previous text.
		try {
			mCacheTv.setText(CacheUtils.getCacheSize(mContext));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The toggle shows open only when chatNotification is exactly 1; any other value shows the
		// private state.
		if (MyApplication.getUserInfo().chatNotification == 1) {
			if (customToggleButton != null) {
				customToggleButton.switchToOpen();
			}
		} else {
			if (customToggleButton != null) {
				customToggleButton.switchToPrivate();
			}
		}
		if (customToggleButton != null) {
			customToggleButton.setCallBack(isOpen -> {
				toggleChatNotification(isOpen);
			});
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerEventBus(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterEventBus(this);
	}

	/**
	 * Each resume refreshes both the user info and the update badge, so returning from any opened
	 * screen redraws the labels.
	 */
	@RequiresApi(api = Build.VERSION_CODES.M)
	@Override
	public void onResume() {
		super.onResume();
		loadUserInfo();
		checkUpdate();
	}


	@OnClick({R.id.rl_account_info_setting, R.id.rl_password, R.id.rl_certification, R.id.black_rl, R.id.rl_young_mode, R.id.rl_unsubscribe, R.id.rl_bind_phone, R.id.rl_use_way, R.id.rl_clean_cache, R.id.rl_feed_back, R.id.rl_about, R.id.rl_upate, R.id.rl_logout, R.id.rl_new_task})
	public void onViewClicked(View view) {
		// Cases that open a screen only set intent, and it is started once at the end; early
		// returns skip that. Most rows need RapidTapGuard to pass and the network to be available.
		// The password and phone rows need only a signed-in user.
		Intent intent = null;
		switch (view.getId()) {
			case R.id.rl_account_info_setting:    //账户设置
				if (!RapidTapGuard.isRapidTap() && NetworkUtils.isNetworkAvailable(mContext)) {
					intent = new Intent(mContext, MineSettingUserInfoActivity.class);
				} else {
					return;
				}

				break;

			case R.id.rl_password://密码修改
				if (!MyApplication.isLoggedIn()) {
					return;
				}
				intent = new Intent(mContext, EditPassWordActivity.class);
				break;
			case R.id.rl_certification:
				if (!RapidTapGuard.isRapidTap() && NetworkUtils.isNetworkAvailable(mContext)) {
					// A pending (1) or passed (2) verification blocks entry. A state of 0, -1 or
					// any other value opens the agreement screen.
					if (MyApplication.getUserInfo().authState == 1 || MyApplication.getUserInfo().authState == 2) {
						return;
					} else {
						intent = new Intent(mContext, ManualRealNameAgreementActivity.class);

					}
				} else {
					return;
				}

				break;
			case R.id.black_rl:
				if (!RapidTapGuard.isRapidTap() && NetworkUtils.isNetworkAvailable(mContext)) {
					intent = new Intent(mContext, BlackListActivity.class);
				} else {
					return;
				}

				break;
			case R.id.rl_young_mode:
				if (!RapidTapGuard.isRapidTap() && NetworkUtils.isNetworkAvailable(mContext)) {
					intent = new Intent(mContext, YoungModelActivity.class);
				} else {
					return;
				}

				break;
			case R.id.rl_unsubscribe:
				if (!RapidTapGuard.isRapidTap() && NetworkUtils.isNetworkAvailable(mContext)) {
					intent = new Intent(mContext, UnsubscribeActivity.class);
				} else {
					return;
				}

				break;
			case R.id.rl_bind_phone:
				if (!MyApplication.isLoggedIn()) {
					return;
				}
				intent = new Intent(mContext, BindMobileActivity.class);
				break;
			case R.id.rl_use_way://使用方法
				if (!RapidTapGuard.isRapidTap() && NetworkUtils.isNetworkAvailable(mContext)) {
					// Starts its screen directly, so intent stays null and the final start is
					// skipped.
					mContext.startActivity(new Intent(mContext, StrategyActivity.class));
				} else {
					return;
				}
				break;
			case R.id.rl_clean_cache://清除缓存
				if (!RapidTapGuard.isRapidTap() && NetworkUtils.isNetworkAvailable(mContext)) {
					// On confirmation the label is set to "0MB" right after clearCache returns,
					// without reading the size again.
					ConfirmDialog.show((Activity) mContext, "确定要清理所有缓存数据?", "取消", "确定", "提示",
							new ConfirmDialog.ConfirmListener() {
								@Override
								public void onConfirm() {
									CacheUtils.clearCache(mContext);
									mCacheTv.setText("0MB");
								}
							});
				} else {
					return;
				}

				break;
			case R.id.rl_feed_back://反馈
				if (!RapidTapGuard.isRapidTap() && NetworkUtils.isNetworkAvailable(mContext)) {
					intent = new Intent(mContext, ServiceFeedbackActivity.class);
				} else {
					return;
				}

				break;
			case R.id.rl_about://关于我们
				if (!RapidTapGuard.isRapidTap() && NetworkUtils.isNetworkAvailable(mContext)) {
					intent = new Intent(mContext, WebViewActivity.class);
					intent.putExtra("webUrl", "https://h5.voiceroom.example:9445//aboutUs.html");
				} else {
					return;
				}

				break;
			case R.id.rl_upate://版本更新
				// The dialog opens only when an update reply is stored and the badge is visible. A
				// failed check hides the badge and so blocks the dialog.
				if (updateInfo != null) {
					if (setttingUpdateTv.getVisibility() == View.VISIBLE) {
						showUpdateDialog(updateInfo);
					}
				}

				break;
			case R.id.rl_logout://退出登录
				// Logout has no rapid-tap or network check. The request runs only after the user
				// confirms.
				ConfirmDialog.show((Activity) mContext, "确定退出登录吗？", "取消", "确定", "提示", new ConfirmDialog.ConfirmListener() {
					@Override
					public void onConfirm() {
						logout();
					}
				});
				break;
		}
		if (null != intent) {
			startActivity(intent);
		}
	}

	/**
	 * EventBus delivers this on the main thread, so it may touch views. It is received only
	 * between registration in onCreate and unregistration in onDestroy.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void setPasswordSuccess(SetPasswordSuccessEvent event) {
		refreshPasswordState();
	}
}
