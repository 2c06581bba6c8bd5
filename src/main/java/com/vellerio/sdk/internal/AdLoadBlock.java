/*
 * Final step of the ad-load chain. It stores the enabled flag from the outermost task as the ad
 * manager's show-when-ready setting. It then asks the manager's loader to start an AdLoadCallback
 * with the SDK context and the caller's listener.
 */
package com.vellerio.sdk.internal;

import android.content.Context;

import com.vellerio.sdk.AdStateListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AdLoadBlock extends Lambda implements Function0 {

  AdLoadBlock(ConnectionCheckBlock outer)
  {
    super(0);
    this.outer = outer;
  }

  final ConnectionCheckBlock outer;

  @Override
  public final Object invoke()
  {
    // outer.outer is the ConnectionCheckTask that captured the caller's flag and listener. The
    // flag is stored before loading is requested.
    SdkCore.getAdManager().setShowWhenReady(outer.outer.enabled);

    AdManager controller = SdkCore.getAdManager();
    Context context = AdManager.getSdkContext().context;
    AdStateListener listener = outer.outer.listener;
    Intrinsics.checkParameterIsNotNull(context, "context");

    AdLoader loader = controller.adLoader;

    Intrinsics.checkParameterIsNotNull(context, "context");
    // Start loading only while the ad is empty or already loading
    loader.runInStates(AdStates.of(AdState.empty, AdState.loading), new AdLoadCallback(loader, context, listener));

	// Function0 needs an Object result, so Unit stands in for no value.
	return Unit.INSTANCE;
   }
}
