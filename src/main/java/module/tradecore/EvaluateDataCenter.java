/*
 * Keeps the reviews for the goods of one order: a list of ORDER_REVIEW entries and a map from item
 * position to image paths, both indexed by each goods line's position. setEvaluateList seeds one
 * review per goods item with its id and an empty image list. The position-based setters then fill
 * in text, grade and images, and getEvaluates hands back the live list.
 */
package module.tradecore;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import brarilia.protocol.ORDER_GOODS;
import brarilia.protocol.ORDER_REVIEW;

public class EvaluateDataCenter {
    private final Context mContext;
    public ArrayList<ORDER_REVIEW> mOrderReviews = new ArrayList<>();
    public HashMap<Integer, ArrayList<String>> mImagePaths = new HashMap<>();
    public static EvaluateDataCenter instance ;

    public EvaluateDataCenter(Context context) {
        instance = this;
        this.mContext = context;
    }

    /**
     * Returns null until init or the constructor has run, so callers must check the result.
     */
    public static EvaluateDataCenter getInstance() {
        if(instance == null)
            return null;
        else
            return instance;
    }

    public static void init(Context context) {
        new EvaluateDataCenter(context);
    }

    public void setEvaluateList(ArrayList<ORDER_GOODS> orderGoodses){
        // Reviews are appended, so their indexes match map keys 0..n-1 only when the list was
        // empty beforehand; a null argument throws on size().
        for(int i = 0; i < orderGoodses.size(); i++){
            ORDER_REVIEW orderReview = new ORDER_REVIEW();
            orderReview.goods = orderGoodses.get(i).id;
            mOrderReviews.add(orderReview);
            ArrayList<String> images = new ArrayList<>();
            mImagePaths.put(i, images);
        }
    }

    public void setImagesPathList(int position, ArrayList<String> images){
        mImagePaths.put(position, images);
    }

    public ArrayList<String> getImagePathList(int position){
        return mImagePaths.get(position);
    }

    public void setEvaluateContent(String content, int position){
        // The position must index an existing review, otherwise ArrayList.get throws
        // IndexOutOfBoundsException; the same holds for the other setters.
        mOrderReviews.get(position).content = content;
    }

    public void setEvaluateGrade(int grade, int position){
        mOrderReviews.get(position).grade = grade;
    }

    public void setEvaluateImages(ArrayList<String> images, int position){
        mOrderReviews.get(position).images = images;
    }

    public void setEvaluateGoods(String goods, int position){
        mOrderReviews.get(position).goods = goods;
    }

    public ArrayList<ORDER_REVIEW> getEvaluates(){
        return mOrderReviews;
    }

    public void cleanEvaluates(){
        // Empties only the reviews; image path entries stay in mImagePaths until they are
        // overwritten.
        mOrderReviews.clear();
    }

}
