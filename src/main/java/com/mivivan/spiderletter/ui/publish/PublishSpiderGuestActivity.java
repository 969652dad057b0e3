/*
 * Lets the user write a new article, or edit an existing one, made of a title, a header image and
 * HTML content from a RichEditor. The form is sent to the presenter with status 0 from the save
 * button or status 1 from the send button. A nonzero "articleId" extra switches the screen to edit
 * mode: the presenter loads the article, showData fills the form, and submitData edits that
 * article instead of publishing a new one. Images are picked through PhotoChooseManager or
 * AlbumListActivity, and each path goes through uploadImage to the presenter. uploadFile uploads a
 * path with a PolicyModel. The shared imageType field, set by whichever pick button was tapped
 * last, decides whether the uploaded URL becomes the header image or goes into the content.
 * canSubmit keeps both buttons enabled only while the title, header image and content are all
 * filled.
 */
package com.mivivan.spiderletter.ui.publish;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mivivan.common.photo.PhotoChooseManager;
import com.mivivan.common.richeditor.RichEditor;
import com.mivivan.common.utils.ArrayUtils;
import com.mivivan.common.utils.ContextUtils;
import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.ArticleModel;
import com.mivivan.spiderletter.model.PolicyModel;
import com.mivivan.spiderletter.ui.common.AlbumListActivity;
import com.mivivan.spiderletter.ui.publish.present.PublishSpiderGuestPresent;
import com.mivivan.spiderletter.ui.spiderGuest.SpiderGuestSpaceActivity;
import com.mivivan.spiderletter.utils.ImageUtil;
import com.mivivan.spiderletter.utils.TransformationScale;
import com.mivivan.spiderletter.utils.UploadHelper;
import com.sendtion.xrichtext.XRichText;

import java.util.HashMap;
import java.util.Map;

public class PublishSpiderGuestActivity extends BaseReturnActivity<PublishSpiderGuestPresent> implements PhotoChooseManager.OnPhotoChooseCallBack {

    /**
     * Marks results coming back from AlbumListActivity; other successful results are handed to
     * photoChooseManager instead.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 49;

    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.et_content)
    RichEditor etContent;

    /**
     * Stays 0 when the intent has no "articleId" extra; any other value means an existing article
     * is being edited.
     */
    private long articleId;
    /**
     * Created on the first tap of either pick button, so the result and permission callbacks check
     * it for null.
     */
    private PhotoChooseManager photoChooseManager;
    // 0: header image, 1: image inserted into the content
    private int imageType;
    /**
     * Header image URL; null after deleteImage, and canSubmit needs it non-empty to enable saving.
     */
    private String imageUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_spider_guest;
    }

    @Override
    public PublishSpiderGuestPresent newP() {
        return new PublishSpiderGuestPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        articleId = getIntent().getLongExtra("articleId", 0);
        // The rich-text loader sizes each image the same way whether the path is a URL or a local
        // path. A network URL only gets this sizing after a first bitmap load of that URL
        // completes. With imgHeight > 0, for example 300, the view becomes full width by 300 px
        // with a 10 px bottom margin and a center crop. Otherwise the bitmap goes to a
        // TransformationScale wrapping the view.
        XRichText.getInstance().setImageLoader((path, img, imgHeight) -> {
            if (ImageUtil.isNetworkUrl(path)) {
                Glide.with(getApplicationContext()).asBitmap().load(path).dontAnimate().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (imgHeight > 0) {
                            RelativeLayout.LayoutParams mainPhotoParams = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT, imgHeight);
                            mainPhotoParams.bottomMargin = 10;
                            img.setLayoutParams(mainPhotoParams);
                            Glide.with(getApplicationContext()).asBitmap().load(path).centerCrop()
                                    .placeholder(R.mipmap.ic_default)
                                    .error(R.mipmap.ic_default)
                                    .into(img);
                        } else {
                            Glide.with(getApplicationContext()).asBitmap().load(path)
                                    .placeholder(R.mipmap.ic_default)
                                    .error(R.mipmap.ic_default)
                                    .into(new TransformationScale(img));
                        }

                    }
                });
            } else {
                // Local paths skip the first bitmap load and are sized at once.
                if (imgHeight > 0) {
                    RelativeLayout.LayoutParams mainPhotoParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, imgHeight);
                    mainPhotoParams.bottomMargin = 10;
                    img.setLayoutParams(mainPhotoParams);

                    Glide.with(getApplicationContext()).asBitmap().load(path).centerCrop()
                            .placeholder(R.mipmap.ic_default)
                            .error(R.mipmap.ic_default)
                            .into(img);
                } else {
                    Glide.with(getApplicationContext()).asBitmap().load(path)
                            .placeholder(R.mipmap.ic_default)
                            .error(R.mipmap.ic_default)
                            .into(new TransformationScale(img));
                }
            }
        });
        // Edits to the title and to the content both re-run canSubmit, so the buttons follow the
        // form as it changes.
        etTitle.addTextChangedListener(textWatcher);
        etContent.setPlaceholder(getString(R.string.spider_guest_content));
        etContent.setOnTextChangeListener(text -> canSubmit());
        // Only edit mode loads data; the loading dialog opened here is meant to cover the detail
        // request.
        if (articleId != 0) {
            showLoadDialog();
            getP().articleDetail(articleId);
        }
    }

    /**
     * Only afterTextChanged matters; the other two callbacks are required by the interface.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            canSubmit();
        }
    };

    /**
     * All three conditions must hold. For example, title "Hi" with a header URL but empty content
     * HTML leaves both buttons disabled. The send button simply mirrors the save button's state.
     */
    private void canSubmit() {
        tvSave.setEnabled(etTitle.getText().length() > 0 && StringUtils.isNotEmpty(imageUrl) && !etContent.getHtml().isEmpty());
        tvSend.setEnabled(tvSave.isEnabled());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The album can return several paths, up to 9 when inserting into the content. Each path
        // starts its own upload, so a 3-photo pick makes 3 policy requests. Results that are not
        // RESULT_OK are ignored entirely.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            if (data != null) {
                String[] photoPaths = data.getStringArrayExtra(Intent.EXTRA_TEXT);
                if (ArrayUtils.isNotEmpty(photoPaths)) {
                    for (String photoPath : photoPaths) {
                        uploadImage(photoPath);
                    }
                }
            }
        } else if (resultCode == RESULT_OK) {
            if (photoChooseManager != null) {
                photoChooseManager.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Builds the request body with a fixed editType of 0 and the caller's status. A nonzero
     * articleId sends it as an edit of that article; otherwise it is published as a new one.
     */
    private void submitData(int status) {
        showLoadDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("title", etTitle.getText().toString());
        map.put("headImageUrl", imageUrl);
        map.put("content", getEditData());
        map.put("editType", 0);
        map.put("status", status);
        if (articleId != 0) {
            getP().editArticle(articleId, map);
        } else {
            getP().publishSpiderGuest(map);
        }
    }

    @OnClick(R.id.tv_save)
    public void save() {
        submitData(0);
    }

    @OnClick(R.id.tv_send)
    public void send() {
        submitData(1);
    }

    @OnClick(R.id.iv_img)
    public void selectImage() {
        // Set before the picker opens because onUsingPhoto and the later upload success read it to
        // choose the header-image path.
        imageType = 0;
        if (photoChooseManager == null) {
            photoChooseManager = new PhotoChooseManager(this);
            photoChooseManager.setOnPhotoChooseCallBack(this);
        }
        photoChooseManager.onUsingPhoto();
    }

    @OnClick(R.id.iv_delete)
    public void deleteImage() {
        // Clears the header back to the add placeholder; canSubmit then disables both buttons,
        // since imageUrl is now null.
        imageUrl = null;
        ivDelete.setVisibility(View.GONE);
        ivImg.setImageResource(R.mipmap.ic_add_media);
        canSubmit();
    }

    @OnClick(R.id.iv_album)
    public void selectPicture() {
        // Same flow as selectImage, but with imageType 1, so uploads are inserted into the content
        // and up to 9 photos can be picked.
        imageType = 1;
        if (photoChooseManager == null) {
            photoChooseManager = new PhotoChooseManager(this);
            photoChooseManager.setOnPhotoChooseCallBack(this);
        }
        photoChooseManager.onUsingPhoto();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results arriving after the activity's context is no longer valid are dropped before
        // reaching the manager.
        if (!ContextUtils.isContextValid(this)) {
            return;
        }
        if (photoChooseManager != null) {
            photoChooseManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onPhotograph(String photoPath) {
        uploadImage(photoPath);
    }

    @Override
    public void onUsingPhoto() {
        Intent intent = new Intent(context, AlbumListActivity.class);
        // Allows 1 photo for the header image and 9 for content images.
        intent.putExtra(AlbumListActivity.EXTRA_PHOTO_MAX_NUM, imageType == 0 ? 1 : 9);
        intent.putExtra(AlbumListActivity.EXTRA_EXIT_BY_ACTIVITY_FINISH, true);
        startActivityForResult(intent, REQUEST_CODE_CHOOSE_PHOTO);
    }

    private void uploadImage(String photoUrl) {
        // Each call shows the loading dialog and passes the local path to the presenter's policy
        // request.
        showLoadDialog();
        getP().policy(photoUrl);
    }

    private String getEditData() {
        return etContent.getHtml();
    }

    private void showEditData(String html) {
        etContent.setHtml(html);
    }

    @Override
    protected void onDestroy() {
        // The loader set in initData refers to this activity, so the shared instance drops it here.
        XRichText.getInstance().setImageLoader(null);
        super.onDestroy();
    }

    public void publishSuccess() {
        // Opens SpiderGuestSpaceActivity first, then pops this screen from the router.
        Router.newIntent(context)
                .to(SpiderGuestSpaceActivity.class)
                .launch();
        Router.pop(context);
    }

    /**
     * A null model leaves the form unchanged. Otherwise imageUrl is set, the delete icon is shown
     * and canSubmit runs, so a loaded article with a title, header and content enables saving
     * right away.
     */
    public void showData(ArticleModel model) {
        if (model != null) {
            etTitle.setText(model.getTitle());
            imageUrl = model.getHeadImageUrl();
            ivDelete.setVisibility(View.VISIBLE);
            ImageUtil.showImage(context, model.getHeadImageUrl(), ivImg);
            showEditData(model.getContent());
            canSubmit();
        }
    }

    /**
     * The upload listener's callbacks are posted with runOnUiThread before they touch views or the
     * dialog. On success, imageType 1 inserts the URL into the content with an empty second
     * argument. Any other value replaces the header image. On error only the dialog is closed, so
     * the form's image state stays as it was.
     */
    public void uploadFile(String path, PolicyModel policy) {
        UploadHelper.uploadFile(path, policy, new UploadHelper.IUploadListener() {
            @Override
            public void onSuccess(String url) {
                runOnUiThread(() -> {
                    closeLoadDialog();
                    if (imageType == 1) {
                        etContent.insertImage(url, "");
                    } else {
                        imageUrl = url;
                        ivDelete.setVisibility(View.VISIBLE);
                        ImageUtil.showImage(context, imageUrl, ivImg);
                    }
                    canSubmit();
                });
            }

            @Override
            public void onError() {
                runOnUiThread(() -> closeLoadDialog());
            }
        });
    }
}
