/*
 * Applies a finished theme-detail load to RecordThemeNextPageActivity on the main thread.
 * ThemeDataLoadTask fills the activity's photoList and themeList and posts message 108. This
 * handler then sizes and fills the grid of other users' records, and walks photoList to set the
 * cover, avatar, middle photo, location, time and caption. Along the way it stores the author and
 * viewer ids in unusedText and extraText, which the click listeners later compare to recognise the
 * viewer's own photo. Image loads go through the activity's dataLoader, with callbacks that set a
 * drawable arriving later.
 */
package com.lorretix.apps.record.ui;

import android.view.View;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import com.lorretix.apps.comm.data.DateNetworkUtils;
import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.util.PhotoOptionsDialog;

import java.util.Map;

class RecordThemeNextPageHandler extends Handler {
    final RecordThemeNextPageActivity activity;

    RecordThemeNextPageHandler(RecordThemeNextPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 108:
                // pageIndex becomes 0 when the photo_show preference is true and 1 otherwise;
                // ThemeDataLoadTask sends it as the page index on the next request.
                boolean isPreviewOpen = PrefsUtils.getBooleanDefault(this.activity.getApplicationContext(), "photo_show");
                if (isPreviewOpen) {
                    this.activity.pageIndex = 0;
                } else {
                    this.activity.pageIndex = 1;
                }
                // The grid is sized only when it will be shown, which needs a non-empty themeList
                // and photo_show off.
                if (!(this.activity.themeList == null || this.activity.themeList.size() <= 0 || isPreviewOpen)) {
                    // Grid height is 130 per row of four thumbnails
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.activity.gridView.getLayoutParams();
                    // Rows round up: 3 items give 130, 8 give 2 × 130 = 260, and 9 give (2 + 1) ×
                    // 130 = 390. The three branches together cover every size above zero.
                    if (this.activity.themeList.size() <= 4) {
                        params.height = 130;
                    } else if (this.activity.themeList.size() / 4 > 1 && this.activity.themeList.size() % 4 == 0) {
                        params.height = (this.activity.themeList.size() / 4) * 130;
                    } else if (this.activity.themeList.size() / 4 >= 1 && this.activity.themeList.size() % 4 != 0) {
                        params.height = ((this.activity.themeList.size() / 4) + 1) * 130;
                    }
                    this.activity.gridView.setLayoutParams(params);
                }
                // A new adapter is made on each message, but it is attached only when the grid is
                // visible.
                this.activity.adapter = new OtherRecordAdapter(this.activity);
                if (this.activity.themeList == null || this.activity.themeList.size() <= 0 || isPreviewOpen) {
                    this.activity.gridView.setVisibility(View.GONE);
                } else {
                    this.activity.gridView.setVisibility(View.VISIBLE);
                    this.activity.gridView.setAdapter(this.activity.adapter);
                }
                if (this.activity.photoList != null && this.activity.photoList.size() > 0) {
                    String isMyFavorite;
                    String isPrivate;
                    int likeCount;
                    int commentCount;
                    // Every entry writes to the same views, so when photoList has several entries
                    // the last one's values are what remain shown.
                    for (int i = 0; i < this.activity.photoList.size(); i++) {
                        isMyFavorite = (String) ((Map) this.activity.photoList.get(i)).get("detail_is_my_favorite");
                        isPrivate = (String) ((Map) this.activity.photoList.get(i)).get("detailprivate");
                        likeCount = 0;
                        commentCount = 0;
                        // Missing or empty counts stay 0; the comment count comes from
                        // detail_comment_cout, which ThemeDataLoadTask fills from commentCount2.
                        if (!(((Map) this.activity.photoList.get(i)).get("detaillike_count") == null || ((String) ((Map) this.activity.photoList.get(i)).get("detaillike_count")).equals(""))) {
                            likeCount = Integer.parseInt((String) ((Map) this.activity.photoList.get(i)).get("detaillike_count"));
                        }
                        if (!(((Map) this.activity.photoList.get(i)).get("detail_comment_cout") == null || ((String) ((Map) this.activity.photoList.get(i)).get("detail_comment_cout")).equals(""))) {
                            commentCount = Integer.parseInt((String) ((Map) this.activity.photoList.get(i)).get("detail_comment_cout"));
                        }
                        // A flag counts as true only for the text true, in any letter case; null
                        // or any other text gives false.
                        boolean isFav = false;
                        if (isMyFavorite != null && isMyFavorite.equalsIgnoreCase("true")) {
                            isFav = true;
                        }
                        boolean isPri = false;
                        if (isPrivate != null && isPrivate.equalsIgnoreCase("true")) {
                            isPri = true;
                        }
                        // The cover shows unless is_my_self reads false. When an author id is
                        // present, the check below overrides this by comparing that id with the
                        // saved user_encode_id.
                        if (!((String) ((Map) this.activity.photoList.get(i)).get("is_my_self")).equalsIgnoreCase("false")) {
                            this.activity.coverView.setVisibility(View.VISIBLE);
                        } else {
                            this.activity.coverView.setVisibility(View.GONE);
                        }
                        this.activity.unusedText = (String) ((Map) this.activity.photoList.get(i)).get("detailauthor_encode_id");
                        if (!(this.activity.unusedText == null || this.activity.unusedText.equals(""))) {
                            this.activity.extraText = PrefsUtils.getString(this.activity, "user_encode_id");
                            if (this.activity.extraText == null || !this.activity.unusedText.equals(this.activity.extraText)) {
                                this.activity.coverView.setVisibility(View.GONE);
                            } else {
                                this.activity.coverView.setVisibility(View.VISIBLE);
                            }
                        }
                        // A cached avatar is set at once; AvatarLoadCallback sets one that arrives
                        // later.
                        if (((Map) this.activity.photoList.get(i)).get("detailauthor_avatar_url") != null) {
                            Drawable drawable = this.activity.dataLoader.loadDrawable((String) ((Map) this.activity.photoList.get(i)).get("detailauthor_avatar_url"), this.activity, true, new AvatarLoadCallback(this));
                            if (drawable != null) {
                                this.activity.addButton.setImageDrawable(drawable);
                            }
                        }
                        // With no middle URL, the photo and its separator are hidden, and the
                        // options, location and time are left as they were.
                        String thumbUrl = (String) ((Map) this.activity.photoList.get(i)).get("detailmiddle_url");
                        if (thumbUrl == null || thumbUrl.equals("")) {
                            this.activity.findViewById(R.id.seperator_photo).setVisibility(View.GONE);
                            this.activity.findViewById(R.id.photo).setVisibility(View.GONE);
                        } else {
                            this.activity.findViewById(R.id.seperator_photo).setVisibility(View.VISIBLE);
                            this.activity.findViewById(R.id.photo).setVisibility(View.VISIBLE);
                            Drawable drawable = this.activity.dataLoader.loadDrawable((String) ((Map) this.activity.photoList.get(i)).get("detailmiddle_url"), this.activity, true, new MiddleImageLoadCallback(this));
                            if (drawable != null) {
                                this.activity.photoView.setImageDrawable(drawable);
                            }
                            // The options dialog is built with this entry's favorite, privacy,
                            // like and comment values and the detail author id, then refreshed.
                            new PhotoOptionsDialog(this.activity, this.activity.photoId, "theme", (String) ((Map) this.activity.photoList.get(i)).get("detailauthor_encode_id"), isFav, likeCount, isPri, commentCount, (String) ((Map) this.activity.photoList.get(i)).get("origin_url")).onRefresh();
                            String createTimestamp = (String) ((Map) this.activity.photoList.get(i)).get("detailcreate_timestamp");
                            String locationString = (String) ((Map) this.activity.photoList.get(i)).get("detaillocation");
                            if (locationString != null && !locationString.equals("")) {
                                this.activity.countView.setText((CharSequence) ((Map) this.activity.photoList.get(i)).get("detaillocation"));
                            }
                            // DateNetworkUtils.formatTimestamp turns the raw timestamp text into
                            // the text shown in seriesView.
                            if (!(createTimestamp == null || createTimestamp.equals(""))) {
                                String formattedTime = DateNetworkUtils.formatTimestamp(createTimestamp);
                                this.activity.seriesView.setText(formattedTime);
                            }
                        }
                        String babyAge = (String) ((Map) this.activity.photoList.get(i)).get("detailbaby_age");
                        String photoDesc = (String) ((Map) this.activity.photoList.get(i)).get("detaildesc");
                        // With no description a fixed message is shown. Otherwise the caption is
                        // the author name, the age in parentheses, the fixed suffix and the
                        // description: name Ann, age 3 and text hi give Ann(3)说：hi, and an empty
                        // age is written as 0岁.
                        if (photoDesc == null || photoDesc.equals("")) {
                            this.activity.subtitleView.setText("这个主题你还没有上传照片");
                        } else if (babyAge == null || babyAge.equals("")) {
                            this.activity.subtitleView.setText(new StringBuilder(String.valueOf((String) ((Map) this.activity.photoList.get(i)).get("detailauthor_name"))).append("(0岁)说：").append((String) ((Map) this.activity.photoList.get(i)).get("detaildesc")).toString());
                        } else {
                            this.activity.subtitleView.setText(new StringBuilder(String.valueOf((String) ((Map) this.activity.photoList.get(i)).get("detailauthor_name"))).append("(").append(babyAge).append(")说：").append(photoDesc).toString());
                        }
                    }
                    // The loading view is hidden only when photoList had entries; with no photos
                    // it stays visible.
                    this.activity.findViewById(R.id.loading).setVisibility(View.GONE);
                    return;
                }
                return;
            // Messages other than 108 are ignored.
            default:
                return;
        }
    }
}
