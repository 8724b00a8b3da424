/*
 * Passes a click to the TRIADE screen's onTtoC11Selected handler together with the seven radio
 * buttons the listener was built with. The constructor fixes the screen and the buttons in final
 * fields, and every click reuses them unchanged.
 */
package eu.syberix.neuroinformatics.EMPOWERRESprofessionisti;

import android.view.View;
import android.widget.RadioButton;

public final class TRIADETtoC11ClickListener implements View.OnClickListener {
    public final /* synthetic */ TRIADE f$0;
    public final /* synthetic */ RadioButton f$1;
    public final /* synthetic */ RadioButton f$2;
    public final /* synthetic */ RadioButton f$3;
    public final /* synthetic */ RadioButton f$4;
    public final /* synthetic */ RadioButton f$5;
    public final /* synthetic */ RadioButton f$6;
    public final /* synthetic */ RadioButton f$7;

    public TRIADETtoC11ClickListener(TRIADE triade, RadioButton radioButton, RadioButton radioButton2, RadioButton radioButton3, RadioButton radioButton4, RadioButton radioButton5, RadioButton radioButton6, RadioButton radioButton7) {
        this.f$0 = triade;
        this.f$1 = radioButton;
        this.f$2 = radioButton2;
        this.f$3 = radioButton3;
        this.f$4 = radioButton4;
        this.f$5 = radioButton5;
        this.f$6 = radioButton6;
        this.f$7 = radioButton7;
    }

    @Override
    public final void onClick(View view) {
        // The buttons are handed on in the order the constructor received them, followed by the
        // clicked view, so swapping two constructor arguments swaps what the handler sees.
        this.f$0.onTtoC11Selected(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, view);
    }
}
