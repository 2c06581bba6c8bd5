/*
 * Defines a Binder contract for four billing calls together with both of its ends. Stub runs on
 * the service side: it unmarshals each incoming transaction and dispatches it to the abstract
 * methods. Proxy runs on the client side and marshals calls into Parcels. Every request carries
 * the interface token, then apiVersion, then the call's own arguments. Every reply carries an
 * exception header, a presence int and, if that int is nonzero, a Bundle. Codes and argument order
 * must match on both ends, or the receiver reads values into the wrong parameters.
 */
package com.welnerel.sam.manager.inapp;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * The SAM market's in-app billing service, as aidl generates it from its contract. Every call
 * answers with a Bundle whose BUNDLE_STATUS is 0 on success.
 */
public interface IInAppService extends IInterface {

    Bundle getIapDetails(int apiVersion, List<String> iapIds, String packageName) throws RemoteException;

    Bundle getPurchases(int apiVersion, String purchasesType, String packageName) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String iapId, String packageName, String developerPayload) throws RemoteException;

    Bundle consume(int apiVersion, String transactionId, String packageName) throws RemoteException;

    abstract class Stub extends Binder implements IInAppService {
        /**
         * Written as the token by the proxy and checked by enforceInterface, so both ends must
         * hold the same string.
         */
        private static final String DESCRIPTOR = "com.welnerel.sam.manager.inapp.IInAppService";
        /**
         * FIRST_CALL_TRANSACTION is 1, so the codes run 1 to 4 in declaration order; renumbering
         * breaks peers built against the old numbers.
         */
        static final int TRANSACTION_getIapDetails = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getPurchases = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getBuyIntent = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_consume = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            // Registers this object so that queryLocalInterface finds it within the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder in the same process gives the Stub itself, with no
         * parceling. Any other binder gets a fresh Proxy on each call.
         */
        public static IInAppService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IInAppService) {
                return (IInAppService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answered before any enforceInterface, because this system query carries no token.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            Bundle result;
            switch (code) {
                case TRANSACTION_getIapDetails:
                    // Throws SecurityException if the caller's token differs from DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the reads follow the proxy's
                    // write order: int, string list, string.
                    result = getIapDetails(data.readInt(), data.createStringArrayList(), data.readString());
                    break;
                case TRANSACTION_getPurchases:
                    data.enforceInterface(DESCRIPTOR);
                    result = getPurchases(data.readInt(), data.readString(), data.readString());
                    break;
                case TRANSACTION_getBuyIntent:
                    data.enforceInterface(DESCRIPTOR);
                    result = getBuyIntent(data.readInt(), data.readString(), data.readString(), data.readString());
                    break;
                case TRANSACTION_consume:
                    data.enforceInterface(DESCRIPTOR);
                    result = consume(data.readInt(), data.readString(), data.readString());
                    break;
                default:
                    // Unknown codes go to Binder, which handles its own system codes and returns
                    // false for the rest.
                    return super.onTransact(code, data, reply, flags);
            }
            // The header comes first; Proxy.call consumes it with readException before reading the
            // result.
            reply.writeNoException();
            if (result != null) {
                // The presence flag lets a null Bundle travel: 0 here is turned back into null by
                // the proxy.
                reply.writeInt(1);
                result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            } else {
                reply.writeInt(0);
            }
            return true;
        }

        private static class Proxy implements IInAppService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Sends a blocking two-way transaction (flags 0) and rethrows any remote exception. It
             * recycles both reply and data in finally, so callers must not touch data afterwards.
             */
            private Bundle call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Every proxy method starts its Parcel here, which keeps the token and apiVersion
             * first.
             */
            private Parcel start(int apiVersion) {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(apiVersion);
                return data;
            }

            @Override
            public Bundle getIapDetails(int apiVersion, List<String> iapIds, String packageName) throws RemoteException {
                Parcel data = start(apiVersion);
                // A null list is written as length -1 and read back as null by
                // createStringArrayList.
                data.writeStringList(iapIds);
                data.writeString(packageName);
                return call(TRANSACTION_getIapDetails, data);
            }

            @Override
            public Bundle getPurchases(int apiVersion, String purchasesType, String packageName) throws RemoteException {
                Parcel data = start(apiVersion);
                data.writeString(purchasesType);
                data.writeString(packageName);
                return call(TRANSACTION_getPurchases, data);
            }

            @Override
            public Bundle getBuyIntent(int apiVersion, String iapId, String packageName, String developerPayload) throws RemoteException {
                Parcel data = start(apiVersion);
                data.writeString(iapId);
                data.writeString(packageName);
                data.writeString(developerPayload);
                return call(TRANSACTION_getBuyIntent, data);
            }

            @Override
            public Bundle consume(int apiVersion, String transactionId, String packageName) throws RemoteException {
                Parcel data = start(apiVersion);
                data.writeString(transactionId);
                data.writeString(packageName);
                return call(TRANSACTION_consume, data);
            }
        }
    }
}
