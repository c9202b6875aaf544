/*
 * Shows every channel from the local database as a two-column grid, with a native ad above it. In
 * onCreateView the layout is inflated first, then the ad request is chosen by the network stored
 * in AdPrefs. After that, the channel rows are copied from DbHelper into a list that the adapter
 * displays.
 */
package com.syrotia.pakistantv.Frags;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.syrotia.pakistantv.Adapters.ChannelAgentsAdapter;
import com.syrotia.pakistantv.Models.ChannelAgent;
import com.syrotia.pakistantv.R;
import com.syrotia.pakistantv.Utils.AdPrefs;
import com.syrotia.pakistantv.Utils.AdmobUtils;
import com.syrotia.pakistantv.Utils.AppUtils;
import com.syrotia.pakistantv.db.DbHelper;

import java.util.ArrayList;

public class MainFrag extends Fragment {
    DbHelper dbHelper;
    ChannelAgentsAdapter channelAgentsAdapter;
    RecyclerView recyclerSports;
    NativeAdLayout native_ad_container;
    AdPrefs prefs;
    FrameLayout adContainer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate( R.layout.fragment_main, container, false);
        native_ad_container = view.findViewById(R.id.native_ad_container);
        prefs = new AdPrefs(getContext());
        adContainer = view.findViewById(R.id.adContainer);
        // Any stored network other than "admob" falls to the else branch, so only one of the two
        // containers ever gets an ad request: adContainer gets the getAdmobNative id,
        // native_ad_container gets the getFacebookNative id.
        if(prefs.getAdNetwork().equals("admob")){
            AdmobUtils.nativeAd(getActivity(), adContainer,prefs.getAdmobNative(), false);
        } else {
            AdmobUtils.requestNativeAd(getContext(), native_ad_container,prefs.getFacebookNative());

        }
        dbHelper = new DbHelper(getContext());
        recyclerSports = view.findViewById(R.id.recyclerSports);
        // Tells RecyclerView that item changes will not resize the view itself, so it can skip a
        // full relayout when the adapter updates.
        recyclerSports.setHasFixedSize(true);



        ArrayList<ChannelAgent> channelAgents = new ArrayList<>();


        // Copies the category 0 rows into the list the adapter shows.
        for (int i=0;i<dbHelper.getChannels(AppUtils.ALL_CHANNEL).size();i++) {
            channelAgents.add(dbHelper.getChannels(AppUtils.ALL_CHANNEL).get(i));
        }





        // The adapter receives the same list built above, so the grid shows exactly those rows, in
        // database order.
        channelAgentsAdapter = new ChannelAgentsAdapter(getContext(), channelAgents, getActivity());

        channelAgentsAdapter.setActivity(getActivity());
        GridLayoutManager gman = new GridLayoutManager(getContext(),2);



            // Every position takes one of the two spans, so channels always sit two per row; a
            // null entry here would still fill only half a row.
            gman.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    return 1;
                }
            });




        // The layout manager is attached before the adapter, so the first layout pass already uses
        // the two-column grid.
        recyclerSports.setLayoutManager(gman);
        recyclerSports.setAdapter(channelAgentsAdapter);
        return view;
    }
}
