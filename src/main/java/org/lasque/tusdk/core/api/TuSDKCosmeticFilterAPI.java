/*
 * Applies makeup to a bitmap. Chainable setters record per-feature mask ids in makeupIds, a lip
 * gloss style and color, and per-feature opacities held in one SelesParameters object. process
 * checks the SDK validity state, stores the delegate and starts a worker thread. The thread
 * detects face alignments, renders, and reports the bitmap through the delegate. The thread reads
 * these fields only when it runs, so settings should be made before process is called.
 */
package org.lasque.tusdk.core.api;

import android.graphics.Bitmap;

import org.lasque.tusdk.core.face.FaceAligment;
import org.lasque.tusdk.core.secret.SdkValid;
import org.lasque.tusdk.core.seles.SelesParameters;
import org.lasque.tusdk.core.utils.TLog;
import org.lasque.tusdk.core.utils.ThreadHelper;
import org.lasque.tusdk.cx.api.TuFaceDetector;
import org.lasque.tusdk.cx.api.TuFilterCombo;
import org.lasque.tusdk.cx.api.impl.TuImageShowerImpl;

public class TuSDKCosmeticFilterAPI 
{
	// Indexes: 1 blush, 2 eyebrow, 3 eyeshadow, 4 eyeline, 5 eyelash
	private long[] makeupIds = new long[6];
	 private TuFilterCombo.TuCosmeticLipGlossStyle lipStyle = TuFilterCombo.TuCosmeticLipGlossStyle.None;
	 private int lipColor;
	 /**
	  * Built once in the constructor with each opacity at its default; the alpha setters change it
	  * in place, and every process call passes this same object.
	  */
	 private SelesParameters parameters;
	 /**
	  * Replaced on each licensed process call and read by the worker thread only after rendering,
	  * so the latest delegate receives the result.
	  */
	 private CosmeticFilterManagerDelegate delegate;

	 public TuSDKCosmeticFilterAPI()
	 {
		 this.parameters = createParameters();
	 }

	 /**
	  * Registers six float args, each bounded to 0..1; for example, lipAlpha starts at 0.4 and
	  * blushAlpha at 0.5.
	  */
	 private SelesParameters createParameters()
	 {
		 SelesParameters params = new SelesParameters("_ICTCosmeticFace", SelesParameters.FilterModel.CosmeticFace);
		 params.appendFloatArg("lipAlpha", 0.4F, 0.0F, 1.0F);
		 params.appendFloatArg("blushAlpha", 0.5F, 0.0F, 1.0F);
		 params.appendFloatArg("eyebrowAlpha", 0.4F, 0.0F, 1.0F);
		 params.appendFloatArg("eyeshadowAlpha", 0.5F, 0.0F, 1.0F);
		 params.appendFloatArg("eyelineAlpha", 0.5F, 0.0F, 1.0F);
		 params.appendFloatArg("eyelashAlpha", 0.5F, 0.0F, 1.0F);
		 return params;
	 }

	 private void applyCosmetic(final Bitmap image, final SelesParameters parameters)
	 {
		 ThreadHelper.runThread(new Runnable()
		 {
			 public void run()
			 {
				 // Detection runs off the calling thread, and its alignments go to the renderer
				 // together with the masks and lip settings.
				 FaceAligment[] aligs = TuFaceDetector.markImage(image);


				 // lipStyle starts as None, so process can run before setLipType or closeLip.
				 Bitmap filteredImage = TuImageShowerImpl.cosmeticImage(parameters.getCode(), image, parameters, aligs, makeupIds, lipColor, lipStyle.flag());

				 // With a null delegate the rendered bitmap is dropped.
				 if (TuSDKCosmeticFilterAPI.this.delegate != null)
					 TuSDKCosmeticFilterAPI.this.delegate.onGetCosmeticFilterResult(filteredImage);
			 }
		 });
	 }


    private boolean isLicenseValid() {
		if(SdkValid.shared.isExpired()==false)
			return true;
		
		return false;
    }

    public void process(Bitmap image, CosmeticFilterManagerDelegate delegate)
    {
	 	 // When expired, the delegate gets the untouched input bitmap on the calling thread, no
	 	 // worker starts, and the stored delegate is left unchanged.
	 	 if (!isLicenseValid()) {
            TLog.e("Your account has expired Please see: http://sdk-docs.example/docs/android/get-started");
		 	if (delegate != null)
			 	delegate.onGetCosmeticFilterResult(image);
		 	return;
		 }

		 this.delegate = delegate;
		 applyCosmetic(image, this.parameters); 
	 }

	 /**
	  * Each set/close pair below writes its own makeupIds slot and returns this so calls can be
	  * chained; closing stores 0 in that slot.
	  */
	 public TuSDKCosmeticFilterAPI setEyebrow(long mask)
	 {
		 this.makeupIds[2] = mask;
		 return this;
	 }

	 public TuSDKCosmeticFilterAPI closeEyebrow()
	 {
		 this.makeupIds[2] = 0L;
		 return this;
	 }


	 public TuSDKCosmeticFilterAPI setBlush(long mask)
	 {
		 this.makeupIds[1] = mask;
		 return this;
	 }

	 public TuSDKCosmeticFilterAPI closeBlush()
	 {
		 this.makeupIds[1] = 0L;
		 return this;
	 }

	 public TuSDKCosmeticFilterAPI setEyeshadow(long mask)
	 {
		 this.makeupIds[3] = mask;
		 return this;
	 }

	 public TuSDKCosmeticFilterAPI closeEyeshadow()
	 {
		 this.makeupIds[3] = 0L;
		 return this;
	 }

	 public TuSDKCosmeticFilterAPI setEyeline(long mask)
	 {
		 this.makeupIds[4] = mask;
		 return this;
	 }

	 public TuSDKCosmeticFilterAPI closeEyeline()
	 {
		 this.makeupIds[4] = 0L;
		 return this;
	 }

	 public TuSDKCosmeticFilterAPI setEyelash(long mask)
	 {
		 this.makeupIds[5] = mask;
		 return this;
	 }

	 public TuSDKCosmeticFilterAPI closeEyelash()
	 {
		 this.makeupIds[5] = 0L;
		 return this;
	 }

	 public TuSDKCosmeticFilterAPI setLipType(TuFilterCombo.TuCosmeticLipGlossStyle i)
	 {
		 this.lipStyle = i;
		 return this;
	 }

	 /**
	  * Until setLipColor or closeLip is called, lipColor keeps the int default of 0.
	  */
	 public TuSDKCosmeticFilterAPI setLipColor(int i)
	 {
		 this.lipColor = i;
		 return this;
	 }

	 public TuSDKCosmeticFilterAPI closeLip()
	 {
		 this.lipStyle = TuFilterCombo.TuCosmeticLipGlossStyle.None;
		 // closeLip resets the color to -1.
		 this.lipColor = -1;
		 return this;
	 }

	 /**
	  * Out-of-range values are ignored, not clamped. For example, setLipAlpha(1.2F) returns with
	  * lipAlpha still 0.4 or its last valid value, and the other alpha setters follow the same
	  * rule.
	  */
	 public TuSDKCosmeticFilterAPI setLipAlpha(float alpha)
	 {
		 if ((alpha < 0.0F) || (alpha > 1.0F)) return this;

		 this.parameters.setFilterArg("lipAlpha", alpha);
		 return this;
	 }

	 public TuSDKCosmeticFilterAPI setBlushAlpha(float alpha)
	 {
		 if ((alpha < 0.0F) || (alpha > 1.0F)) return this;
		 this.parameters.setFilterArg("blushAlpha", alpha);
		 return this;
	 }

	 public TuSDKCosmeticFilterAPI setEyebrowAlpha(float alpha)
	 {
		 if ((alpha < 0.0F) || (alpha > 1.0F)) return this;

		 this.parameters.setFilterArg("eyebrowAlpha", alpha);
		 return this;
	 }

	 public TuSDKCosmeticFilterAPI setEyeshadowAlpha(float alpha)
	 {
		 if ((alpha < 0.0F) || (alpha > 1.0F)) return this;
		 this.parameters.setFilterArg("eyeshadowAlpha", alpha);
		 return this;
	 }

	 public TuSDKCosmeticFilterAPI setEyelineAlpha(float alpha)
	 {
		 if ((alpha < 0.0F) || (alpha > 1.0F)) return this;
		 this.parameters.setFilterArg("eyelineAlpha", alpha);
		 return this;
	 }

	 public TuSDKCosmeticFilterAPI setEyelashAlpha(float alpha)
	 {
		 if ((alpha < 0.0F) || (alpha > 1.0F)) return this;
		 this.parameters.setFilterArg("eyelashAlpha", alpha);
		 return this;
	 }

	 /**
	  * Receives either the rendered bitmap from the worker thread or, after expiry, the original
	  * bitmap.
	  */
	 public  interface CosmeticFilterManagerDelegate {

	 	public void onGetCosmeticFilterResult(Bitmap outImage);
	 }
}
