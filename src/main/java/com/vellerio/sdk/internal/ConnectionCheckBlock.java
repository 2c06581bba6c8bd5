/*
 * Runs on the SdkCore queue and checks that the configured base url's host resolves before
 * building an AdLoadBlock and invoking it. On failure it logs an error instead and loads nothing.
 */
package com.vellerio.sdk.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ConnectionCheckBlock extends Lambda implements Function0
{
  ConnectionCheckBlock(ConnectionCheckTask outer)
  {
    super(0);
    this.outer = outer;
  }

  final ConnectionCheckTask outer;

  @Override
  public final Object invoke()
  {
	    // Built up front but invoked only in the reachable branch below.
	    Function0 block = new AdLoadBlock(this);

	    String error;

	    // Load only when the configured base url is reachable
	    if (UrlUtils.isResolvable(UrlUtils.extractHost(SdkCore.getConfig().baseUrl))) {
	      error = null;
	    } else if (UrlUtils.isResolvable("google.com")) {
	      error = "Unable to connect with VelleRio servers";
	    } else {
	      error = "Unable to connect with VelleRio servers and other domains";
	    }
	    if (error != null)
      	{
	      SdkLog.errorMessage(error);
	    }
	    else
	    {
	      block.invoke();
	    }

		return Unit.INSTANCE;
   }
}
