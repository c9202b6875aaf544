/*
 * Lists channels, where null entries in the list are ad slots filled with a native ad from the
 * network that AdPrefs names ("admob", otherwise Facebook). Tapping a channel's thumbnail, name or
 * card opens it. A tap on a position that is a nonzero multiple of 6 first tries an interstitial,
 * and the channel then opens from the ad's dismissal or error callback instead. clickedIndex
 * carries the tapped position from the tap handler to those callbacks. setActivity must be called
 * before AdMob interstitials or AdMob native ads can be shown. Opening a channel starts a YouTube
 * player for watch links and a channel player for every other link.
 */
package com.syrotia.pakistantv.Adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.safedk.android.utils.Logger;
import com.squareup.picasso.Picasso;
import com.syrotia.pakistantv.Activities.PlayChannelActivity;
import com.syrotia.pakistantv.Activities.PlayYoutubeActivity;
import com.syrotia.pakistantv.Models.ChannelAgent;
import com.syrotia.pakistantv.R;
import com.syrotia.pakistantv.Utils.AdPrefs;
import com.syrotia.pakistantv.Utils.AdmobUtils;

import java.util.ArrayList;

public class ChannelAgentsAdapter extends RecyclerView.Adapter<ChannelAgentsAdapter.MyViewHolder> implements MaxAdListener {
    /**
     * Adapter position of the last tapped channel row; tap handlers write it and ad callbacks read
     * it, so a callback opens whichever row was tapped last.
     */
    int clickedIndex = 0;

    private final ArrayList<ChannelAgent> channelAgents;
    private final Context context;
    Activity activity;
    /**
     * The AdMob interstitial ready to show, or null when none has loaded or the last one has
     * already been shown.
     */
    InterstitialAd interstitialAd;
    private com.facebook.ads.InterstitialAd interstitialAdFb;
    AdPrefs prefs;

    private MaxInterstitialAd maxInterstitialAd;

    /**
     * Uses this adapter as the listener, so hiding this AppLovin ad runs onAdHidden and opens
     * clickedIndex.
     */
    void loadMaxInterstitialAd(Activity activity) {
        maxInterstitialAd = new MaxInterstitialAd(activity.getResources().getString(R.string.applovin_interstitial), activity);
        maxInterstitialAd.setListener(this);
        maxInterstitialAd.loadAd();
    }

    /**
     * Preloads one interstitial: AdMob when the network is "admob", otherwise Facebook with the
     * configured placement, so any other value selects Facebook.
     */
    public ChannelAgentsAdapter(Context context, ArrayList<ChannelAgent> channelAgents, Activity activity) {
        this.context = context;
        this.channelAgents = channelAgents;
        prefs = new AdPrefs(context);

        if (prefs.getAdNetwork().equals("admob")) {
            loadAdmobInterstitial();
        } else {
            requestInterstitialAdFb(prefs.getFacebookInterstitial());
        }
    }

    /**
     * Until this is set, the AdMob tap path skips the interstitial and opens the channel directly.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ChannelAgent channelAgent = channelAgents.get(position);
        // A null entry marks an ad slot, not a channel.
        if (channelAgent != null) {
            // Channel rows and ad rows share one view type, so a recycled ad row must be shown again
            holder.layChannelAgent.setVisibility(View.VISIBLE);
            holder.tvAgentName.setText(channelAgent.getChannelName());
            Picasso.get().load(channelAgent.getDrawable()).into(holder.ivThumbnailAgent);
            // Both ad containers are hidden in case this holder last showed an ad.
            holder.layAdsAgent.setVisibility(View.GONE);
            holder.native_ad_container.setVisibility(View.GONE);
            // Reset because ad rows paint the same card white.
            holder.cardChannelAgent.setCardBackgroundColor(context.getResources().getColor(R.color.blackNewClr));
        } else {
            holder.cardChannelAgent.setCardBackgroundColor(Color.WHITE);
            holder.layChannelAgent.setVisibility(View.GONE);
            // AdMob native ads go into the FrameLayout and need the activity; Facebook native ads
            // use the NativeAdLayout.
            if (prefs.getAdNetwork().equals("admob")) {
                holder.layAdsAgent.setVisibility(View.VISIBLE);
                holder.native_ad_container.setVisibility(View.GONE);
                AdmobUtils.nativeAdSmall(activity, holder.layAdsAgent, prefs.getAdmobNative(), false);
            } else {
                holder.native_ad_container.setVisibility(View.VISIBLE);
                holder.layAdsAgent.setVisibility(View.GONE);
                AdmobUtils.requestNativeAd(context, holder.native_ad_container, prefs.getFacebookNative());

            }
        }

    }

    /**
     * Callers pass only positions whose entry is non-null, since a null entry would throw on
     * getLink.
     */
    public void playChannelAgent(int position) {
        ChannelAgent selectedChannelAgent = channelAgents.get(position);
        if (selectedChannelAgent.getLink().startsWith("https://www.youtube.com/watch?v=")) {
            final String[] parts = selectedChannelAgent.getLink().split("v=");
            final String videoId = parts[1].split("&")[0];
            Intent intent = new Intent(context, PlayYoutubeActivity.class);
            intent.putExtra("videoId", videoId);
            logAndStartActivity(context, intent);
        } else {
            // Every other link opens the channel player, with the channel's fields passed as
            // extras.
            Intent intent = new Intent(context, PlayChannelActivity.class);
            intent.putExtra("channel_name", selectedChannelAgent.getChannelName());
            intent.putExtra("channel_image", selectedChannelAgent.getDrawable());
            intent.putExtra("channel_link", selectedChannelAgent.getLink());
            intent.putExtra("channel_category", selectedChannelAgent.getCategory());
            intent.putExtra("channel_views", selectedChannelAgent.getViews());
            intent.putExtra("channel_id", selectedChannelAgent.getId());
            logAndStartActivity(context, intent);
        }
    }

    /**
     * Logs the call first; a null intent stops after the log and starts nothing.
     */
    public static void logAndStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return channelAgents.size();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {

    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        // Opens the row tapped last once the AppLovin interstitial is closed.
        playChannelAgent(clickedIndex);
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {

    }

    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
    }

    @Override
    public int getItemViewType(int position) {
        // Both branches yield 0, since the adapter's default view type is 0, so ad rows and
        // channel rows share one pool of holders.
        return channelAgents.get(position) == null ? 0 : super.getItemViewType(position);
    }

    @SuppressLint("NotifyDataSetChanged")
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvAgentName;
        public ImageView ivThumbnailAgent;
        CardView cardChannelAgent;
        LinearLayout layChannelAgent;
        NativeAdLayout native_ad_container;
        FrameLayout layAdsAgent;

        public MyViewHolder(View view) {
            super(view);
            tvAgentName = view.findViewById(R.id.tvAgentName);
            ivThumbnailAgent = view.findViewById(R.id.ivThumbnailAgent);
            cardChannelAgent = view.findViewById(R.id.cardChannelAgent);
            layChannelAgent = view.findViewById(R.id.layChannelAgent);
            layAdsAgent = view.findViewById(R.id.layAdsAgent);
            native_ad_container = view.findViewById(R.id.native_ad_container);

            ivThumbnailAgent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so it follows the row after recycling;
                    // the null check ignores taps on ad rows.
                    ChannelAgent curChannelAgent = channelAgents.get(getAbsoluteAdapterPosition());
                    if (curChannelAgent != null) {
                        clickedIndex = getAbsoluteAdapterPosition();
                        // Positions count ad rows too: taps at 6, 12 or 18 try an ad, while 0 and
                        // 5 open at once.
                        if (clickedIndex > 0 && clickedIndex % 6 == 0) {
                            if (prefs.getAdNetwork().equals("admob")) {
                                if (activity != null)
                                    showAdmobInterstitial(activity, clickedIndex);
                                else playChannelAgent(clickedIndex);
                            } else {
                                // When a Facebook ad is loaded it is shown and its dismissal opens
                                // the channel; otherwise a new ad is requested and the channel
                                // opens now.
                                if (interstitialAdFb.isAdLoaded())
                                    interstitialAdFb.show();
                                else {
                                    requestInterstitialAdFb(prefs.getFacebookInterstitial());
                                    playChannelAgent(clickedIndex);
                                }
                            }
                        } else playChannelAgent(clickedIndex);
                    }
                }
            });
            // The same flow as the thumbnail tap, so the name, the card and the thumbnail behave
            // the same way.
            tvAgentName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChannelAgent curChannelAgent = channelAgents.get(getAbsoluteAdapterPosition());

                    if (curChannelAgent != null) {
                        clickedIndex = getAbsoluteAdapterPosition();
                        if (clickedIndex > 0 && clickedIndex % 6 == 0) {
                            if (prefs.getAdNetwork().equals("admob")) {
                                if (activity != null)
                                    showAdmobInterstitial(activity, clickedIndex);
                                else playChannelAgent(clickedIndex);
                            } else {
                                if (interstitialAdFb.isAdLoaded())
                                    interstitialAdFb.show();
                                else {
                                    requestInterstitialAdFb(prefs.getFacebookInterstitial());
                                    playChannelAgent(clickedIndex);
                                }
                            }
                        } else playChannelAgent(clickedIndex);
                    }
                }
            });
            // The same flow again, for taps anywhere on the card.
            cardChannelAgent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChannelAgent curChannelAgent = channelAgents.get(getAbsoluteAdapterPosition());

                    if (curChannelAgent != null) {
                        clickedIndex = getAbsoluteAdapterPosition();
                        if (clickedIndex > 0 && clickedIndex % 6 == 0) {
                            if (prefs.getAdNetwork().equals("admob")) {
                                if (activity != null)
                                    showAdmobInterstitial(activity, clickedIndex);
                                else playChannelAgent(clickedIndex);
                            } else {
                                if (interstitialAdFb.isAdLoaded())
                                    interstitialAdFb.show();
                                else {
                                    requestInterstitialAdFb(prefs.getFacebookInterstitial());
                                    playChannelAgent(clickedIndex);
                                }
                            }
                        } else playChannelAgent(clickedIndex);
                    }
                }
            });

        }

    }

    public void loadAdmobInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Stores the loaded ad for showAdmobInterstitial, or clears it on failure so the next ad
        // tap reloads and opens the channel directly.
        InterstitialAd.load(context, prefs.getAdmobInterstitial(), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitial) {
                interstitialAd = interstitial;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                interstitialAd = null;
            }
        });
    }

    /**
     * With an ad ready, the channel opens only when the ad is dismissed or fails to show, and the
     * next ad is preloaded at the same moment. Without one, a reload starts and the channel opens
     * at once.
     */
    public void showAdmobInterstitial(Activity activity, int id) {
        if (interstitialAd != null) {
            interstitialAd.show(activity);
            // The callback is attached right after show(), and the result of showing comes back
            // only through it.
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    // The ad is used up either way, so the next one is loaded and the channel opens.
                    interstitialAd = null;
                    loadAdmobInterstitial();
                    playChannelAgent(id);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Cleared as soon as the ad shows, so until the reload on dismissal finishes,
                    // ad taps take the no-ad branch.
                    interstitialAd = null;
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    loadAdmobInterstitial();
                    playChannelAgent(id);
                }
            });
        } else {
            loadAdmobInterstitial();
            playChannelAgent(id);
        }
    }


    /**
     * Every call replaces interstitialAdFb with a new instance. Dismissal opens whatever
     * clickedIndex holds at that moment. A failed load is requested again on the next ad tap; an
     * error after loading comes from showing, so it opens the channel and requests a new ad.
     */
    public void requestInterstitialAdFb(String interstitialPlacementID) {
        interstitialAdFb = new com.facebook.ads.InterstitialAd(context, interstitialPlacementID);

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            // Per instance, so each new request starts with loaded false.
            boolean loaded;

            @Override
            public void onInterstitialDismissed(Ad ad) {
                playChannelAgent(clickedIndex);
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                // An error before loading is a load failure and does nothing here; the next ad tap
                // finds isAdLoaded false and requests again.
                if (loaded) {
                    requestInterstitialAdFb(prefs.getFacebookInterstitial());
                    playChannelAgent(clickedIndex);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                loaded = true;
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        // Attaches the listener through the load config, so every callback above belongs to this
        // instance.
        interstitialAdFb.loadAd(interstitialAdFb.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }


}
