package com.elvovel.chatroom.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvovel.chatroom.base.BaseFragment;
import com.elvovel.chatroom.widget.EmptyView;

/**
 * The "礼物" page of a profile, for the user in the argument OTHER_USER_ID. No request in the app
 * returns another user's gifts, so the page shows the list's empty state.
 */
public class PersonGiftFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new EmptyView(getContext(), "虚位以待~");
    }
}
