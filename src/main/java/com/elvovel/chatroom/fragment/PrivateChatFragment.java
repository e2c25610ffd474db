/*
 * Sends messages in a one-to-one IM chat. Plain text goes through the app's own server before the
 * IM service, while other message types go to the IM service directly. The map set through
 * setExtras is shared by both paths: its "rUnid" entry names the recipient for the server request,
 * and the whole map is attached to each outgoing message as both remote and local extension.
 * sendMessage returns true on every path. For text, the list panel is updated later from the async
 * callbacks, while other types are added to the list at once. Messages that fail
 * isAllowSendMessage are replaced by a local tip.
 */
package com.elvovel.chatroom.fragment;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.elvovel.chatroom.http.HttpTask;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.LogUtil2;
import com.elvovel.chatroom.util.ToastUtil;
import com.elvovel.chatroom.util.RequestParamBuilder;

import java.util.Map;
import java.util.TreeMap;

public class PrivateChatFragment extends MessageFragment {

    /**
     * Supplied by the host through setExtras; sendMessage reads "rUnid" from it, so it must be set
     * with that key before the first allowed, unmuted send.
     */
    Map<String, Object> extras;


    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }


    private Map<String, Object> getExtras() {
        return this.extras;
    }

    @Override
    public boolean sendMessage(final IMMessage message) {
        if (isAllowSendMessage(message)) {
            // A platform-wide mute stops the send before any network call, and returning true
            // still reports the message as handled.
            if (NimUIKit.isIsPlatMute()) {
                ToastHelper.showToastLong(NimUIKit.getContext(), "您现在被全平台禁言中无法发言");
                return true;
            }
            String toUid = extras.get("rUnid").toString();
            LogUtil2.d("toUid is value :" + toUid);
            // A TreeMap keeps the parameters ordered by key (toUid, type, word) when they go to
            // buildSignedParams; the same values are also passed to sendPrivateMessage as separate
            // arguments.
            Map<String, String> map = new TreeMap<>();
            map.put("word", message.getContent() + "");
            map.put("type", "1");
            map.put("toUid", toUid);
            // Type value 0 takes the server-first path. The method returns right after queueing
            // the request, so nothing is shown in the list until the callbacks below run.
            if (message.getMsgType().getValue() == 0) {
                HttpTask<Object> getOpenredResponseTask2 = new HttpTask<>(getContext(), RServices.getRequest(getContext()).sendPrivateMessage(message.getContent(), "1", toUid, RequestParamBuilder.getInstance().buildSignedParams(getContext(), map)));
                getOpenredResponseTask2.handleCodeResponse(new HttpTask.ResponseCodeListener<Object>() {
                    @Override
                    public void onFail(String msg, int code) {
                        if(code == 109){
                            // code 109: show the message locally as sent without passing it to the IM service
                            message.setStatus(MsgStatusEnum.success);
                            messageListPanel.onMsgSend(message);
                            if (aitManager != null) {
                                aitManager.reset();
                            }
                        }else {
                            // Any other failure code only shows the server's text; the message is
                            // neither sent over IM nor added to the list.
                            ToastUtil.showSuccessNotice(getContext(), msg);
                        }


                    }


                    @Override
                    public void onSuccess(Object object) {
                        message.setRemoteExtension(getExtras()); // 为消息添加扩展字段（本地+对方可见）
                        message.setLocalExtension(getExtras()); // 为消息添加扩展字段（本地可见）
                        // The IM send starts only after the server accepted the text, and the list
                        // shows the message only once the IM service reports success.
                        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback() {
                            @Override
                            public void onSuccess(Object param) {
                                onSent((Void) param);
                            }

                            @Override
                            public void onFailed(int code) {
                                // Every failure code gets the same toast; the code itself only
                                // goes to the log.
                                ToastHelper.showToastLong(NimUIKit.getContext(), "你被对方拉黑了哦~");
                                LogUtil2.i("privateChatFragment", "sendMsg onFailed" + code);
                            }

                            @Override
                            public void onException(Throwable exception) {

                            }

                            private void onSent(Void param) {
                                LogUtil2.i("privateChatFragment", "sendMsg success");
                                messageListPanel.onMsgSend(message);
                                if (aitManager != null) {
                                    aitManager.reset();
                                }
                            }

                        });
                    }
                });
                return true;
            }


            message.setRemoteExtension(getExtras()); // 为消息添加扩展字段（本地+对方可见）
            message.setLocalExtension(getExtras()); // 为消息添加扩展字段（本地可见）
            NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback() {
                @Override
                public void onSuccess(Object param) {
                    onSent((Void) param);
                }

                @Override
                public void onFailed(int code) {
                    ToastHelper.showToastLong(NimUIKit.getContext(), "你被对方拉黑了哦~");
                    LogUtil2.i("privateChatFragment", "sendMsg onFailed" + code);
                }

                @Override
                public void onException(Throwable exception) {

                }

                private void onSent(Void param) {
                    LogUtil2.i("privateChatFragment", "sendMsg success");
                }

            });
            // Unlike the text path, the message is added to the list right away, before the IM
            // callback arrives; onSent here only logs.
            messageListPanel.onMsgSend(message);
            if (aitManager == null) {
                return true;
            }
        } else {
            // A disallowed message is not sent; a tip with success status is saved locally and
            // shown in its place.
            IMMessage tip = MessageBuilder.createTipMessage(message.getSessionId(), message.getSessionType());
            tip.setContent("该消息无法发送");
            tip.setStatus(MsgStatusEnum.success);
            NIMClient.getService(MsgService.class).saveMessageToLocal(tip, false);
            messageListPanel.onMsgSend(tip);
            if (aitManager == null) {
                return true;
            }
        }
        // Reached by the non-text and disallowed branches when aitManager exists; the text branch
        // resets it inside its own callbacks.
        aitManager.reset();
        return true;
    }
}
