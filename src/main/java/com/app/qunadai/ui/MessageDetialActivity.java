/*
 * Fills the views from the intent's extras in initView, so the screen shows text before any
 * network answer. initData then asks the server for the message with the "id" extra. On success it
 * overwrites both views with the server's title and content. A failure keeps the extras on screen,
 * and the default onFail shows a toast.
 */
package com.app.qunadai.ui;

import android.view.View;
import android.widget.TextView;

import com.app.qunadai.R;
import com.app.qunadai.base.BaseActivity;
import com.app.qunadai.bean.Messages;
import com.app.qunadai.net.MyRequest;
import com.app.qunadai.net.RequestCallback;
import com.app.qunadai.net.Respond;
import com.app.qunadai.utils.JSONParse;
import com.app.qunadai.utils.TitleBuilder;
import com.google.gson.reflect.TypeToken;

/**
 * One message: shows the extras "title" and "content" at once, then the server's copy, fetched by
 * "id" (which marks it read).
 */
public class MessageDetialActivity extends BaseActivity {

	private TextView txt_title;
	private TextView content;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_message_detial;
	}

	@Override
	public void initTitle() {
		new TitleBuilder(this).setLeftText("返回").setMiddleTitleText("消息详情")
				.setLeftTextOrImageListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}

	@Override
	public void initView() {
		txt_title = (TextView) findViewById(R.id.txt_title);
		content = (TextView) findViewById(R.id.message_detial_content);
		txt_title.setText(getIntent().getStringExtra("title"));
		content.setText(getIntent().getStringExtra("content"));
	}

	@Override
	public void initData() {
		RequestCallback<Respond<Messages>> callback = new RequestCallback<Respond<Messages>>() {
			@Override
			public Respond<Messages> parseJson(String jsonStr) {
				// An anonymous TypeToken subclass keeps the generic type, so Gson can fill
				// Respond's data as Messages; JSONParse returns null for a malformed body.
				return JSONParse.jsonToObject(jsonStr, new TypeToken<Respond<Messages>>() {
				}.getType());
			}

			@Override
			public void onSuccess(Respond<Messages> result) {
				Messages message = result.getDatas();
				if (message != null) {
					txt_title.setText(message.getTitle());
					content.setText(message.getContent());
				}
			}
		};
		new MyRequest<Messages>(this, callback).getNoticeRecordView(getIntent()
				.getStringExtra("id"));
	}
}
