/*
 * Base for fragments that inflate their layout once and reuse it. When the host activity is
 * created, it runs the initView, initData and initAction hooks in that order. Subclasses supply
 * the layout id and the three hooks, and look up widgets through this class's findViewById, which
 * searches the kept root view. Every subclass is also made a click listener and a request
 * callback.
 */
package com.example.jingjing.xiwanghaian.fargment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.example.jingjing.xiwanghaian.http.IRequestCallBack;

public abstract class BaseFragment extends Fragment implements OnClickListener,IRequestCallBack {

	private View convertView;
	public Context ctx;
	public View findViewById(int id) {
		// Returns null before onCreateView has inflated the root, so lookups made earlier get
		// nothing.
		return convertView != null ? convertView.findViewById(id) : null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Keeps the host activity as the context for subclasses from attach time onward.
		ctx = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflated only the first time, so a rebuilt view hierarchy returns the same root with its
		// existing widgets.
		if (convertView == null) {
			convertView = inflater.inflate(getContentLayout(), container, false);
		}
		return convertView;
	}

	public abstract int getContentLayout();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView has stored the root, so findViewById calls in initView can find
		// the inflated widgets.
		initView();
		initData();
		initAction();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}


	protected abstract void initView();

	protected abstract void initData();

	protected abstract void initAction();

}
