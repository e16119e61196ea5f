/*
 * Reads R.raw.city line by line into the parallel lists letters and names. It then builds a letter
 * bar with one entry per run of equal letters, and a list whose rows show a letter header only on
 * the first city of each run. Tapping a row, or the located city when one was passed in, returns
 * that name with RESULT_OK and closes the screen; tapping a letter scrolls the list to its first
 * city. The grouping only works if the file's lines are already ordered by letter, because isFirst
 * compares neighbours only.
 */
package com.app.qunadai;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.qunadai.base.BaseActivity;
import com.app.qunadai.utils.TitleBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * City picker: the located city (extra "addr") and every city of R.raw.city by letter, with a
 * letter bar; the chosen city goes back as extra "name".
 */
public class CityList extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * Same size and order as names: a line "B Beijing" adds "B" here and "Beijing" to names, since
	 * the name starts after the first two characters.
	 */
	private final List<String> letters = new ArrayList<String>();
	private final List<String> names = new ArrayList<String>();
	private ListView list;
	private String addr;

	@Override
	protected int getLayoutId() {
		return R.layout.city_list;
	}

	@Override
	public void initTitle() {
		new TitleBuilder(this).setLeftText("返回").setMiddleTitleText("选择城市")
				.setLeftTextOrImageListener(this);
	}

	@Override
	public void initView() {
		addr = getIntent().getStringExtra("addr");
		TextView local = (TextView) findViewById(R.id.city_tv_local);
		local.setText(addr != null ? addr : "定位失败");
		local.setOnClickListener(this);
		list = (ListView) findViewById(R.id.city_list);
		list.setOnItemClickListener(this);
	}

	@Override
	public void initData() {
		try {
			// If reading fails part-way, the cities read so far stay in the lists and the bar and
			// list are still built from them.
			BufferedReader reader = new BufferedReader(new InputStreamReader(getResources()
					.openRawResource(R.raw.city), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// Lines of two characters or fewer are skipped, because they have nothing after
				// the letter and separator.
				if (line.length() > 2) {
					letters.add(line.substring(0, 1));
					names.add(line.substring(2));
				}
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		LinearLayout bar = (LinearLayout) findViewById(R.id.cityLetterListView);
		for (int i = 0; i < letters.size(); i++) {
			// One bar entry per run of letters, tagged with the index of its first city; letters
			// A, A, B give entries tagged 0 and 2.
			if (isFirst(i)) {
				TextView tv = new TextView(this);
				tv.setText(letters.get(i));
				tv.setTextColor(0xff32cdc5);
				tv.setGravity(Gravity.CENTER);
				tv.setTag(i);
				tv.setOnClickListener(this);
				// A height of 0 with weight 1 splits the bar's height equally among the letters.
				bar.addView(tv, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
			}
		}
		list.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return names.size();
			}

			@Override
			public Object getItem(int position) {
				return names.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View view, ViewGroup parent) {
				if (view == null) {
					view = getLayoutInflater().inflate(R.layout.list_item, parent, false);
				}
				TextView alpha = (TextView) view.findViewById(R.id.alpha);
				alpha.setText(letters.get(position));
				// Row views are recycled, so the header's visibility is set on every bind, hiding
				// it again on rows reused away from a run's start.
				alpha.setVisibility(isFirst(position) ? View.VISIBLE : View.GONE);
				((TextView) view.findViewById(R.id.name)).setText(names.get(position));
				return view;
			}
		});
	}

	/** Whether the city at position is the first of its letter. */
	private boolean isFirst(int position) {
		// Letters A, A, B give true, false, true.
		return position == 0 || !letters.get(position).equals(letters.get(position - 1));
	}

	private void select(String city) {
		setResult(RESULT_OK, new Intent().putExtra("name", city));
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		select(names.get(position));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_textview:
			finish();
			break;
		case R.id.city_tv_local:
			// When location failed, addr is null and the label shows only the failure text, so
			// tapping it does nothing.
			if (addr != null) {
				select(addr);
			}
			break;
		default:
			// Any other clicked view is a bar letter whose tag is the row to scroll to.
			list.setSelection((Integer) v.getTag());
			break;
		}
	}
}
