package com.elvovel.chatroom.chatroom.shop.dress.fragment;

/**
 * The dress-up page of classify "14": the owned items of that classify, worn by a tap, as
 * DressHeadFragment lists them (DressActivity sets the classify with setClassify).
 */
public class DressChannelFragment extends DressHeadFragment {
}
