/*
 * Gives each layout id several Java names, so code written against any alias finds the same view.
 */
package tai.mengzhu.circle;

import com.iije.jiea.hj.R;

/**
 * The ids of the views that the screens look up; names that stand for the same view share one id.
 */
public final class ViewIds {
    /**
     * topBar and topbar both resolve to R.id.topbar, so a change to that id in the layout moves
     * every alias with it.
     */
    public static final int topBar = R.id.topbar;
    public static final int topbar = R.id.topbar;
    public static final int rv = R.id.rv;
    public static final int recyclerView = R.id.rv;
    public static final int tv_mb = R.id.tv_mb;
    public static final int tvMb = R.id.tv_mb;
    /**
     * unitText and unitButton resolve to the same id as tv_mb, so a lookup by either returns that
     * one view.
     */
    public static final int unitText = R.id.tv_mb;
    public static final int unitButton = R.id.tv_mb;
    public static final int tv_dqdw = R.id.tv_dqdw;
    public static final int tvDqdw = R.id.tv_dqdw;
    public static final int unitCurrentText = R.id.tv_dqdw;
    public static final int currentUnitButton = R.id.tv_dqdw;
    public static final int edinput = R.id.edinput;
    public static final int edInput = R.id.edinput;
    public static final int inputEdit = R.id.edinput;
    public static final int editInput = R.id.edinput;
    public static final int bannerView = R.id.bannerView;
    public static final int bannerContainer = R.id.bannerView;
    public static final int bannerLayout = R.id.bannerView;
    public static final int bannerFrame = R.id.bannerView;
    public static final int adContainer = R.id.bannerView;
    /**
     * frame1 joins the banner aliases on R.id.bannerView, while frame2 alone points at the second
     * container, R.id.bannerView2.
     */
    public static final int frame1 = R.id.bannerView;
    public static final int frame2 = R.id.bannerView2;
    public static final int titleEdit = R.id.titleEdit;
    public static final int contentEdit = R.id.contentEdit;
    public static final int saveButton = R.id.saveButton;
}
