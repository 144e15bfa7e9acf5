/*
 * Lets the user fill a grid of up to twelve rounded image slots with pictures from the gallery or
 * the camera. Tapping any slot stores its number in the static imageView_count and opens a bottom
 * action sheet. The sheet's buttons start the camera, after a permission check, or the gallery
 * picker through PhotoUtils. The resulting bitmap arrives in onActivityResult, which reveals the
 * slots one at a time: while slot twelve is hidden, the image goes into the highest visible slot
 * and the next slot is made visible; once slot twelve shows, the image replaces the slot that was
 * last tapped. onRequestPermissionsResult completes the camera path when the permission is granted
 * later.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.utils.PhotoUtils;
import com.example.jingjing.xiwanghaian.utils.XCRoundRectImageView;

import java.io.IOException;

public class XiangCeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * A new dialog replaces this one on each showDialog call, so the sheet cases in onClick always
     * dismiss the one created last.
     */
    private Dialog dialog;
    /**
     * Uri and decoded bitmap of the latest gallery result; both are overwritten on every gallery
     * pick and are not used for camera results.
     */
    private Uri uri;
    private Bitmap bmp;
    private TextView tv_title, tv_upload;
    private ImageView iv_back;
    private XCRoundRectImageView iv_image1, iv_image2, iv_image3, iv_image4, iv_image5, iv_image6, iv_image7, iv_image8, iv_image9, iv_image10, iv_image11, iv_image12;

    /**
     * Being static, the value is shared by every instance of this activity and outlives one
     * instance being recreated in the same process. It is 0 until a slot is tapped and 1 to 12
     * afterwards, naming the slot that opened the sheet.
     */
    private static int imageView_count = 0;

    /**
     * Only sets the header texts. The slots and their listeners are bound in initData.
     */
    @Override
    protected void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("相册");

        tv_upload = findViewById(R.id.tv_next);
        tv_upload.setText("上传");
    }

    @Override
    protected void initData() {
        // The back arrow and all twelve slots use this activity as their click listener, so
        // onClick tells them apart by view id alone.
        iv_back = findViewById(R.id.iv_back);
        iv_image1 = findViewById(R.id.iv_xiangce_image_1);
        iv_image2 = findViewById(R.id.iv_xiangce_image_2);
        iv_image3 = findViewById(R.id.iv_xiangce_image_3);
        iv_image4 = findViewById(R.id.iv_xiangce_image_4);
        iv_image5 = findViewById(R.id.iv_xiangce_image_5);
        iv_image6 = findViewById(R.id.iv_xiangce_image_6);
        iv_image7 = findViewById(R.id.iv_xiangce_image_7);
        iv_image8 = findViewById(R.id.iv_xiangce_image_8);
        iv_image9 = findViewById(R.id.iv_xiangce_image_9);
        iv_image10 = findViewById(R.id.iv_xiangce_image_10);
        iv_image11 = findViewById(R.id.iv_xiangce_image_11);
        iv_image12 = findViewById(R.id.iv_xiangce_image_12);

        iv_back.setOnClickListener(this);
        iv_image1.setOnClickListener(this);
        iv_image2.setOnClickListener(this);
        iv_image3.setOnClickListener(this);
        iv_image4.setOnClickListener(this);
        iv_image5.setOnClickListener(this);
        iv_image6.setOnClickListener(this);
        iv_image7.setOnClickListener(this);
        iv_image8.setOnClickListener(this);
        iv_image9.setOnClickListener(this);
        iv_image10.setOnClickListener(this);
        iv_image11.setOnClickListener(this);
        iv_image12.setOnClickListener(this);
    }

    @Override
    public int getContentLayout() {
        // This layout must contain the header ids and all twelve slot ids that initView and
        // initData look up.
        return R.layout.activity_xiang_ce;
    }

    /**
     * Builds a fresh action sheet on every call instead of reusing the previous one. Its buttons
     * share the activity's onClick, where their ids are handled next to the grid's ids.
     */
    public void showDialog() {
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        // 填充对话框的布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_popupwindows, null);
        // 初始化控件
        Button item_popupwindows_camera = inflate
                .findViewById(R.id.item_popupwindows_camera);
        Button item_popupwindows_Photo = inflate
                .findViewById(R.id.item_popupwindows_Photo);
        Button item_popupwindows_cancel = inflate
                .findViewById(R.id.item_popupwindows_cancel);
        // 设置按钮监听
        RelativeLayout parent = inflate.findViewById(R.id.parent);
        // The sheet's root layout also has a listener, so a tap anywhere outside the three buttons
        // dismisses it through the R.id.parent case.
        parent.setOnClickListener(this);
        item_popupwindows_camera.setOnClickListener(this);
        item_popupwindows_Photo.setOnClickListener(this);
        item_popupwindows_cancel.setOnClickListener(this);
        // 将布局设置给Dialog
        dialog.setContentView(inflate);
        // 获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        // 设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        // 获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20;// 设置Dialog距离底部的距离
        // 将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialog.show();// 显示对话框
    }

    @Override
    public void onClick(View v) {
        ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        View contentViewChild = contentView.getChildAt(0);
        // The activity views and the sheet's buttons all pass through this one switch. Sheet ids
        // can only arrive after showDialog has assigned dialog, so the dismiss calls below have a
        // dialog to act on.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.parent:
                dialog.dismiss();
                break;
            case R.id.item_popupwindows_camera://拍照
                // 判断用户是否向应用授权相机权限
                if (PhotoUtils.isCameraPermission(this, 7)) {
                    // 开启相机
                    PhotoUtils.takePhoto(this);
                }

                // The sheet closes whether or not the camera was started.
                dialog.dismiss();
                break;
            case R.id.item_popupwindows_Photo://从相册中选取
                PhotoUtils.pickPhoto(this);
                dialog.dismiss();
                break;
            case R.id.item_popupwindows_cancel:
                dialog.dismiss();
                break;

            case R.id.iv_xiangce_image_1:
                showDialog();
                // The slot number is set after the sheet is shown. It is only read in
                // onActivityResult, which runs after a later button tap and a return from the
                // picker or camera, so the order of these two lines does not matter.
                imageView_count = 1;
                break;

            case R.id.iv_xiangce_image_2:
                showDialog();
                imageView_count = 2;
                break;

            case R.id.iv_xiangce_image_3:
                showDialog();
                imageView_count = 3;
                break;

            case R.id.iv_xiangce_image_4:
                showDialog();
                imageView_count = 4;
                break;

            case R.id.iv_xiangce_image_5:
                showDialog();
                imageView_count = 5;
                break;

            case R.id.iv_xiangce_image_6:
                showDialog();
                imageView_count = 6;
                break;

            case R.id.iv_xiangce_image_7:
                showDialog();
                imageView_count = 7;
                break;

            case R.id.iv_xiangce_image_8:
                showDialog();
                imageView_count = 8;
                break;

            case R.id.iv_xiangce_image_9:
                showDialog();
                imageView_count = 9;
                break;

            case R.id.iv_xiangce_image_10:
                showDialog();
                imageView_count = 10;
                break;

            case R.id.iv_xiangce_image_11:
                showDialog();
                imageView_count = 11;
                break;

            case R.id.iv_xiangce_image_12:
                showDialog();
                imageView_count = 12;
                break;
            default:
                break;
        }
    }

    /**
     * Filesystem path of the last gallery pick. It keeps its previous value when the MediaStore
     * query yields no path or an empty one.
     */
    private String picPath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        ContentResolver resolver = getContentResolver();
        // Results are routed by requestCode alone: 160 is handled as a gallery pick and 161 as a
        // camera capture. Any other code falls through with no effect, and resultCode is not
        // consulted.
        if (requestCode == 160) {     //相册
            // A result without an Intent returns here and leaves every slot and field unchanged.
            if (data == null) {
                return;
            }
            uri = data.getData();
            //解析地址得到图片路径
            String[] proj = {MediaStore.Images.Media.DATA};
            //查询多媒体数据库中该图片的路径
            CursorLoader cursorLoader = new CursorLoader(this, uri, proj, null, null, null);
            // loadInBackground runs the query on the calling thread, so this call blocks until the
            // MediaStore lookup finishes.
            Cursor cursor = cursorLoader.loadInBackground();
            String path = null;
            if (cursor != null) {
                try {
                    //将光标移至开头 ，这个很重要，不小心很容易引起越界
                    if (cursor.moveToFirst()) {
                        path = cursor.getString(cursor.getColumnIndex(proj[0]));
                    }
                } finally {
                    cursor.close();
                }
            }
            if (path != null && path.length() > 0) {
                picPath = path;
            }
            try {
                // The bitmap is decoded from the Uri itself and not from the path, so the image is
                // still shown when the path query returned nothing.
                bmp = MediaStore.Images.Media.getBitmap(resolver, uri);
                // The chain walks down from slot twelve to find the highest visible slot k, puts
                // the image there and makes slot k+1 visible. Example: slots 1 to 3 visible and 4
                // to 12 GONE, so the image goes into iv_image3 and iv_image4 appears. If slots 2
                // to 12 are all GONE, slot 1 gets the image whatever its state. Only GONE counts
                // as hidden, so an INVISIBLE slot is treated as visible. The slot that was tapped
                // plays no part here.
                if (iv_image12.getVisibility() == View.GONE) {//View.GONE为隐藏
                    if (iv_image11.getVisibility() == View.GONE) {
                        if (iv_image10.getVisibility() == View.GONE) {
                            if (iv_image9.getVisibility() == View.GONE) {
                                if (iv_image8.getVisibility() == View.GONE) {
                                    if (iv_image7.getVisibility() == View.GONE) {
                                        if (iv_image6.getVisibility() == View.GONE) {
                                            if (iv_image5.getVisibility() == View.GONE) {
                                                if (iv_image4.getVisibility() == View.GONE) {
                                                    if (iv_image3.getVisibility() == View.GONE) {
                                                        if (iv_image2.getVisibility() == View.GONE) {
                                                            iv_image1.setImageBitmap(bmp);
                                                            iv_image2.setVisibility(View.VISIBLE);//View.VISIBLE 为可见
                                                        } else {
                                                            iv_image2.setImageBitmap(bmp);
                                                            iv_image3.setVisibility(View.VISIBLE);
                                                        }
                                                    } else {
                                                        iv_image3.setImageBitmap(bmp);
                                                        iv_image4.setVisibility(View.VISIBLE);
                                                    }
                                                } else {
                                                    iv_image4.setImageBitmap(bmp);
                                                    iv_image5.setVisibility(View.VISIBLE);
                                                }
                                            } else {
                                                iv_image5.setImageBitmap(bmp);
                                                iv_image6.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            iv_image6.setImageBitmap(bmp);
                                            iv_image7.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        iv_image7.setImageBitmap(bmp);
                                        iv_image8.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    iv_image8.setImageBitmap(bmp);
                                    iv_image9.setVisibility(View.VISIBLE);
                                }
                            } else {
                                iv_image9.setImageBitmap(bmp);
                                iv_image10.setVisibility(View.VISIBLE);
                            }
                        } else {
                            iv_image10.setImageBitmap(bmp);
                            iv_image11.setVisibility(View.VISIBLE);
                        }
                    } else {
                        iv_image11.setImageBitmap(bmp);
                        iv_image12.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Slot twelve is visible, so no further slot can open and the image overwrites
                    // the slot whose tap opened the sheet. A count of 0, from no tap yet, matches
                    // no case and changes nothing.
                    switch (imageView_count) {
                        case 1:
                            iv_image1.setImageBitmap(bmp);
                            break;
                        case 2:
                            iv_image2.setImageBitmap(bmp);
                            break;
                        case 3:
                            iv_image3.setImageBitmap(bmp);
                            break;
                        case 4:
                            iv_image4.setImageBitmap(bmp);
                            break;
                        case 5:
                            iv_image5.setImageBitmap(bmp);
                            break;
                        case 6:
                            iv_image6.setImageBitmap(bmp);
                            break;
                        case 7:
                            iv_image7.setImageBitmap(bmp);
                            break;
                        case 8:
                            iv_image8.setImageBitmap(bmp);
                            break;
                        case 9:
                            iv_image9.setImageBitmap(bmp);
                            break;
                        case 10:
                            iv_image10.setImageBitmap(bmp);
                            break;
                        case 11:
                            iv_image11.setImageBitmap(bmp);
                            break;
                        case 12:
                            iv_image12.setImageBitmap(bmp);
                            break;
                    }
                }
            } catch (IOException e) {
                // A decode failure is only logged. No slot is filled or revealed, although uri and
                // picPath have already been updated.
                e.printStackTrace();
            }

        } else if (requestCode == 161) {       //调相机
            // As in the gallery branch, a missing Intent leaves the grid untouched.
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // The camera result carries a Bitmap under the "data" extra and not a Uri, so no
                // MediaStore query or decode step is needed here.
                Bitmap bitmap = (Bitmap) bundle.get("data");
                // Same reveal order as the gallery branch. For example, with only slot 1 visible,
                // the capture fills iv_image1 and iv_image2 becomes visible.
                if (iv_image12.getVisibility() == View.GONE) {//View.GONE为隐藏
                    if (iv_image11.getVisibility() == View.GONE) {
                        if (iv_image10.getVisibility() == View.GONE) {
                            if (iv_image9.getVisibility() == View.GONE) {
                                if (iv_image8.getVisibility() == View.GONE) {
                                    if (iv_image7.getVisibility() == View.GONE) {
                                        if (iv_image6.getVisibility() == View.GONE) {
                                            if (iv_image5.getVisibility() == View.GONE) {
                                                if (iv_image4.getVisibility() == View.GONE) {
                                                    if (iv_image3.getVisibility() == View.GONE) {
                                                        if (iv_image2.getVisibility() == View.GONE) {
                                                            iv_image1.setImageBitmap(bitmap);
                                                            iv_image2.setVisibility(View.VISIBLE);//View.VISIBLE 为可见
                                                        } else {
                                                            iv_image2.setImageBitmap(bitmap);
                                                            iv_image3.setVisibility(View.VISIBLE);
                                                        }
                                                    } else {
                                                        iv_image3.setImageBitmap(bitmap);
                                                        iv_image4.setVisibility(View.VISIBLE);
                                                    }
                                                } else {
                                                    iv_image4.setImageBitmap(bitmap);
                                                    iv_image5.setVisibility(View.VISIBLE);
                                                }
                                            } else {
                                                iv_image5.setImageBitmap(bitmap);
                                                iv_image6.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            iv_image6.setImageBitmap(bitmap);
                                            iv_image7.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        iv_image7.setImageBitmap(bitmap);
                                        iv_image8.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    iv_image8.setImageBitmap(bitmap);
                                    iv_image9.setVisibility(View.VISIBLE);
                                }
                            } else {
                                iv_image9.setImageBitmap(bitmap);
                                iv_image10.setVisibility(View.VISIBLE);
                            }
                        } else {
                            iv_image10.setImageBitmap(bitmap);
                            iv_image11.setVisibility(View.VISIBLE);
                        }
                    } else {
                        iv_image11.setImageBitmap(bitmap);
                        iv_image12.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Every slot shown: as in the gallery branch, the photo goes into the slot last tapped.
                    new ImageView[]{iv_image1, iv_image2, iv_image3, iv_image4, iv_image5, iv_image6, iv_image7,
                            iv_image8, iv_image9, iv_image10, iv_image11, iv_image12}[imageView_count - 1].setImageBitmap(bitmap);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only code 7 is handled here, the code that onClick passes to isCameraPermission. Every
        // other code goes to the superclass.
        switch (requestCode) {
            case 7:
                // An empty grantResults array, which Android reports when the request is
                // interrupted, counts as a denial. Only the first result is checked.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 成功授权
                    // 开启相机
                    PhotoUtils.takePhoto(this);
                } else {
                    // On denial the user only sees a toast; the sheet has already closed and no
                    // slot changes.
                    Toast.makeText(this, "拍照权限被拒绝", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
