/*
 * Clamps the quantity typed into ProductPropertiesActivity's footer field. A non-empty entry
 * becomes the stock count when it exceeds stock, becomes 1 when it is 0, and is forced to 0 when
 * no product is loaded. The text is then rewritten, the activity's setAttr is called, and the
 * cursor is restored.
 */
package module.tradecore.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.quanonix.franic.R;

import uikit.component.ToastUtil;

class ProductPropertiesTextWatcher implements TextWatcher{
	
	final ProductPropertiesActivity activity;  
	  
    public ProductPropertiesTextWatcher(ProductPropertiesActivity activity) {  
        this.activity=activity;  
    }
    
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if(!s.toString().equals("")){
			int selectionStart=activity.mFooterEdit.getSelectionStart();  
	        // Detaching before setText keeps the rewrite from triggering this method again; the
	        // watcher is reattached at the end.
	        activity.mFooterEdit.removeTextChangedListener(this);
	        
	        // Example: with stock 5, typing 8 shows the stock toast and writes "5"; typing 0
	        // writes "1" and shows the minimum toast.
	        int num=Integer.valueOf(s.toString());
	        if(activity.mProduct!=null){
		        if(num>activity.mProductTotalCount){
		        	// 如果大于库存，则改为库存，同时显示已达库存
		        	ToastUtil.toastShow(activity, activity.getResources().getString(R.string.product_stock_error));
		        	num=activity.mProductTotalCount;
		        }else{
		        	if(num==0){
		        		// 如果等于0，则改为1，同时显示不能再少
		        		num=1;
		        		ToastUtil.toastShow(activity, activity.getResources().getString(R.string.the_goods_cant_minus));
		        	}
		        }
		        activity.mFooterEdit.setText(""+num);
	        	activity.setAttr();
			}else{
				num=0;
				activity.mFooterEdit.setText(""+num);
	        	activity.setAttr();
			}
	        
	        // The old cursor position is clamped to the new text length. Example: a cursor at 2
	        // after "12" is rewritten to "5" moves to 1.
	        if(selectionStart>activity.mFooterEdit.getText().toString().length()){
	        	activity.mFooterEdit.setSelection(activity.mFooterEdit.getText().toString().length());  
	        }else{
	        	activity.mFooterEdit.setSelection(selectionStart);  
	        }
	        activity.mFooterEdit.addTextChangedListener(this);  
		} 
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		
	}
	
}
