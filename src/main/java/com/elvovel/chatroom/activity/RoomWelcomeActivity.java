/*
 * Lets the user edit a room's welcome text, showing a counter of the form n/200 beneath the field.
 * The loading step reads the old text from the intent extra, fills the field and only then
 * attaches the text watcher. On each edit the watcher compares the field with the original text,
 * stores the result in hasChanged and recolours the save label that setupHeader adds to the
 * header. A click on that label while hasChanged is true posts the text as a ModifyWelcomeEvent on
 * the default EventBus and closes the screen shortly after.
 */
package com.elvovel.chatroom.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.HeaderActivity;
import com.elvovel.chatroom.entity.event.ModifyWelcomeEvent;

import org.greenrobot.eventbus.EventBus;

public class RoomWelcomeActivity extends HeaderActivity {

  public static final String WELCOME_KEY = "key_welcome";
  @BindView (R.id.room_welcome_et)
  EditText mRoomWelcomeEt;
  @BindView (R.id.room_welcome_left_words_tv)
  TextView mLeftWordTv;

  // True once the text differs from the welcome passed in; enables saving
  boolean hasChanged = false;
  TextView saveTv;
  private String originalWelcome = "";

  /**
   * Creates the save label on first use and returns the same instance afterwards, so the repeated
   * calls in setupHeader all configure one view.
   */
  private TextView getSaveTv() {
    try {
      if (saveTv == null) {
        saveTv = new TextView(mContext);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return saveTv;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  private void loadWelcome(){
    // getStringExtra returns null when the extra is absent, so originalWelcome can be null after
    // this even though it starts as an empty string.
    originalWelcome = getIntent().getStringExtra(WELCOME_KEY);

    if (!TextUtils.isEmpty(originalWelcome)){
      mRoomWelcomeEt.setText(originalWelcome);
      mLeftWordTv.setText(originalWelcome.length() + "/200");
    }

    // The watcher is added after the initial setText, so filling in the original text does not
    // mark the screen as changed.
    mRoomWelcomeEt.addTextChangedListener(textWatcher);
  }

  private TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      // With null field text, the screen counts as unchanged only if the original is empty or
      // null; otherwise the text must equal a non-null original exactly. Example: with original
      // "Hi", typing "Hi!" sets hasChanged true, and deleting back to "Hi" sets it false again.
      if (mRoomWelcomeEt.getText() == null ? TextUtils.isEmpty(originalWelcome) : (originalWelcome != null &&
              originalWelcome.equals(mRoomWelcomeEt.getText().toString()))){
        hasChanged = false;
      }else {
        hasChanged = true;
      }
      // The counter shows the character count of the new text, for example "12/200" after typing
      // 12 characters and "0/200" for an empty field.
      if (TextUtils.isEmpty(s.toString())){
        mLeftWordTv.setText("0/200");
      }else {
        int length = s.toString().length();
        mLeftWordTv.setText(length + "/200");
      }

      updateSaveColor();
    }
  };

  /**
   * Uses the first colour while there are unsaved edits, and otherwise the same colour setupHeader
   * gives the label at creation.
   */
  private void updateSaveColor(){
    try {
      if (hasChanged){
        saveTv.setTextColor(0xFFEE424F);
      }else {
        saveTv.setTextColor(0xFF666666);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void setupHeader(TextView tv_center_header, ImageView iv_right_second_header, ImageView iv_right_header) {
    try {
      tv_center_header.setText("进房欢迎语");
      getSaveTv().setText("保存");
      getSaveTv().setGravity(Gravity.CENTER);
      getSaveTv().setTextColor(0xFF666666);
      getSaveTv().setTextSize(14f);
      getSaveTv().setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Clicks are ignored until the text differs from the original, so saving an unedited
          // welcome does nothing.
          if (hasChanged){
            initHeader();
          }
        }
      });
      ((ViewGroup)findViewById(R.id.rl_header_50)).addView(saveTv, iv_right_header.getLayoutParams());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.activity_room_welcome;
  }

  /**
   * Posts the field text, or an empty string when the field returns null, then closes the screen
   * 200 ms later through onBackPressed.
   */
  public void initHeader() {
    try {
      if (mRoomWelcomeEt.getText() == null){
        EventBus.getDefault().post(new ModifyWelcomeEvent(""));
      }else {
        EventBus.getDefault().post(new ModifyWelcomeEvent(mRoomWelcomeEt.getText().toString()));
      }

      // new Handler() attaches to the looper of the calling thread, here the UI thread of the
      // click, so onBackPressed runs there.
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          onBackPressed();
        }
      }, 200);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void init() {
    try {
      loadWelcome();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onBackPressed() {
    finish();
  }
}
