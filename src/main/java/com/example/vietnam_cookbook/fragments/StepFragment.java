/*
 * Shows the recipe steps passed in the fragment arguments under the key "STEPS" in a ListView
 * backed by StepListAdapter. onCreate reads the list once, onCreateView attaches an adapter kept
 * in a field so that a recreated view reuses it, and onDestroy drops every reference.
 */
package com.example.vietnam_cookbook.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.example.vietnam_cookbook.R;
import com.example.vietnam_cookbook.adapters.StepListAdapter;
import com.example.vietnam_cookbook.datamanager.database.Step;

import java.util.List;

public class StepFragment extends Fragment {
    private ListView     stepListView;
    private StepListAdapter stepListAdapter;
    private List<Step> stepItemArrayList;
    private Context      mContext;

    public StepFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // Requires arguments to be set before creation; a missing "STEPS" entry leaves the list
        // null, and no adapter is attached.
        stepItemArrayList = getArguments().getParcelableArrayList("STEPS");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_step, container, false);
        stepListView = rootView.findViewById(R.id.step_listview);

        // The adapter is created only once and set again on each new ListView when the fragment's
        // view is recreated.
        if (stepItemArrayList != null && stepItemArrayList.size() > 0) {
            if(stepListAdapter == null){
                stepListAdapter = new StepListAdapter(mContext, stepItemArrayList);
            }
            stepListView.setAdapter(stepListAdapter);
        } else if (stepListAdapter != null) {
            stepListAdapter.updateItemList(stepItemArrayList);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        if (mContext != null) {
            mContext = null;
            stepListAdapter = null;
            stepListView = null;
            stepItemArrayList = null;
        }
        super.onDestroy();
    }
}
