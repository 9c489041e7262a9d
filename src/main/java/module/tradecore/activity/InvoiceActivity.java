/*
 * Hosts the invoice form in the content frame. The fragment manager is checked first, and a new
 * InvoiceFragment is added only when none is already attached, so a recreated activity keeps its
 * restored fragment instead of stacking another one.
 */
package module.tradecore.activity;

import android.os.Bundle;

import app.BaseFragmentActivity;

import com.quanonix.franic.R;

import module.tradecore.fragment.InvoiceFragment;

import uikit.component.ActivityUtils;

public class InvoiceActivity extends BaseFragmentActivity
{    
    /**
     * Intent extra keys for invoice data; this class itself reads none of them.
     */
    public static final String INVOICE_TPYE    = "type";
    public static final String INVOICE_HEADER  = "header";
    public static final String INVOICE_CONTENT = "content";
    public static final String INVOICE_NEED    = "not";
 
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		InvoiceFragment invoiceFragment = (InvoiceFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
	    if (invoiceFragment == null) 
	    {
	    	InvoiceFragment invoiceFragment2 = new InvoiceFragment();
	      // Add the fragment to the content frame
	    	ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), invoiceFragment2, R.id.contentFrame);
	    }
	}
}
