/*
 * Lets a logged-in user change their password. The commit button reads the old password, the new
 * password and its repeat, and checks each one in order. Only when all checks pass does it post
 * them, with the token kept in SharedPreferanceUtils, to the server. A reply code of 200 closes
 * the screen; any other reply shows the server's message.
 */
package com.android.dbxd.building.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.dbxd.building.bean.PasswordMobile;
import com.android.dbxd.building.okhttp.JsonGenericsSerializator;
import com.android.dbxd.building.shared.SharedPreferanceUtils;
import com.android.dbxd.building.utils.ValidateUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import okhttp3.Call;

public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener{
	private String userToken;
	private TextView  bt_back;
	private Button  btn_commit;
	private EditText bt_newPassword,bt_newRePassword;
	private EditText  put_password;
	/**
	 * These are filled from the inputs, trimmed, on each commit tap, and ModifyPassword reads them
	 * when it builds the request.
	 */
	private String old_password,new_password,bt_string_newRePassword;
	private SharedPreferanceUtils sharedPreferanceUtils;

	@Override
	public int getLayoutId() {
		return R.layout.activity_re_password;
	}

	@Override
	public void initDatas() {
		intView();
		addListner();
	}

	private void addListner() {
		btn_commit.setOnClickListener(this);
		bt_back.setOnClickListener(this);
	}

	private void intView() {
		btn_commit = (Button) findViewById(R.id.btn_commit);
		put_password=(EditText) findViewById(R.id.et_put_password);
		bt_newPassword=(EditText) findViewById(R.id.et_new_password);
		bt_newRePassword=(EditText) findViewById(R.id.et_re_new_password);
		bt_back=(TextView) findViewById(R.id.topbar_button_back);
		TextView tv_Title=(TextView)findViewById(R.id.topbar_textview_title);
		tv_Title.setText("修改密码");
		sharedPreferanceUtils=new SharedPreferanceUtils(this);
		// The token is read once here and sent as the token parameter of every submission from
		// this screen.
		userToken=sharedPreferanceUtils.getUserToken();
	}

	@Override
	public void configViews() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_commit:
				old_password=put_password.getText().toString().trim();
				new_password=bt_newPassword.getText().toString().trim();
				bt_string_newRePassword=bt_newRePassword.getText().toString().trim();

				// Checks run top to bottom and stop at the first field that fails, so at most one
				// toast shows per tap. The request goes out only when all six checks pass. Empty
				// fields fall through to break and format failures return, and both leave the form
				// as it is.
				if (TextUtils.isEmpty(old_password)) {
					showShortToast("请输入原密码");
				}else if(!ValidateUtils.isPassword(old_password)){
					showShortToast("请输入正确格式的密码！");
					return;
				}else if(TextUtils.isEmpty(new_password)){
					showShortToast("请输入新密码");
				}else if(!ValidateUtils.isPassword(new_password)){
					showShortToast("请输入正确格式的密码！");
					return;
				}else if(TextUtils.isEmpty(bt_string_newRePassword)){
					showShortToast("请再次输入新密码");
				}else if(!ValidateUtils.isPassword(bt_string_newRePassword)){
					showShortToast("请再次输入正确格式的新密码！");
					return;
				}else{
					ModifyPassword();
				}
				break;
			case R.id.topbar_button_back:
				finish();
				break;
		}

	}

	private void ModifyPassword() {
		OkHttpUtils.post()//
				.url("https://api.building.example/client/user/passup")
				.addParams("old_password", old_password)
				.addParams("new_password", new_password)
				.addParams("renew_password", bt_string_newRePassword)
				.addParams("token", userToken)
				.build()//
				.readTimeOut(10000L)
				.connTimeOut(10000L)
				.execute(new GenericsCallback<PasswordMobile>(new JsonGenericsSerializator()) {
					@Override
					public void onError(Call call, Exception e, int id) {
						// Network or parse failures show the generic no-network string, and the
						// screen stays open so the user can submit again.
						showShortToast(getString(R.string.no_net));
					}

					@Override
					public void onResponse(PasswordMobile response, int id) {
						// A null reply does nothing, and a non-200 code shows the server's message
						// while keeping the form filled.
						if (response!=null&&response.getCode()== 200) {
							showShortToast("提交成功");
							finish();
						}else if (response != null){
							showShortToast(response.getMessage());
						}

					}
				});
	}
}
