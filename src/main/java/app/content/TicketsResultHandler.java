/*
 * Applies the outcome of a voucher load to a VouchersFragment. Kind 0 receives the voucher list,
 * and every other kind receives the failure. On success, an empty list becomes a single
 * TicketsMarker(1) row, and a non-empty list becomes one VoucherItem per voucher. On failure, a
 * token-expiry cause brings up an auth error dialog, and any other error gets the same
 * TicketsMarker row as an empty list. Both paths reach the fragment by casting presenter.owner, so
 * that owner must be a VouchersFragment or the cast throws ClassCastException.
 */
package app.content;

import android.app.AlertDialog;
import android.content.Context;

import app.factory.DispatchingSupplier;
import app.model.voucher.Voucher;

import auth.TokenExpiredException;

import kotlin.collections.CollectionsKt;

import com.galvimex.androlandgarros.R;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import io.reactivex.exceptions.CompositeException;

public final class TicketsResultHandler implements Function1 {
    /**
     * Chooses the branch in invoke: 0 means the argument is a List of Voucher, and any other value
     * means it is a Throwable.
     */
    public final int kind;
    public final ContentPresenter presenter;

    public TicketsResultHandler(ContentPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object result) {
        switch (this.kind) {
            case 0: {
                VouchersFragment view = (VouchersFragment) presenter.owner;
                List vouchers = (List) result;
                // An empty list and a non-auth failure both end in the same one-row list holding
                // TicketsMarker(1).
                if (vouchers.isEmpty()) {
                    view.hideLoading();
                    ArrayList items = new ArrayList<>();
                    items.add(new TicketsMarker(1));
                    view.adapter.setItems(items);
                } else {
                    view.hideLoading();
                    ArrayList items = new ArrayList<>();
                    Iterable iterable = (Iterable) vouchers;
                    // collectionSizeOrDefault gives the real size for a Collection and 10
                    // otherwise, so a List of 3 vouchers presizes the list to 3.
                    ArrayList voucherItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    for (Voucher voucher : (Iterable<Voucher>) iterable) {
                        voucherItems.add(new VoucherItem(voucher));
                    }
                    items.addAll(voucherItems);
                    view.adapter.setItems(items);
                }
                return Unit.INSTANCE;
            }
            default: {
                ContentPresenter presenter = this.presenter;
                VouchersFragment view = (VouchersFragment) presenter.owner;
                Throwable error = (Throwable) result;
                CompositeException composite;
                // A CompositeException is searched; a bare TokenExpiredException (the signed-out
                // answer) is the auth error itself.
                if (error instanceof CompositeException) {
                    composite = (CompositeException) error;
                } else {
                    composite = null;
                }
                List exceptions;
                Throwable authError;
                // Picks the first token-expiry cause out of a composite error
                if (composite != null && (exceptions = composite.getExceptions()) != null) {
                    Iterator iterator = ((Iterable) exceptions).iterator();
                    // If the composite holds no TokenExpiredException, there is no auth error and
                    // the placeholder is shown.
                    do {
                        if (!iterator.hasNext()) {
                            authError = null;
                            break;
                        }
                        authError = (Throwable) iterator.next();
                    } while (!(authError instanceof TokenExpiredException));
                } else {
                    // A non-composite error, or a composite whose getExceptions() is null, counts
                    // as an auth error only if it is itself a TokenExpiredException. For example,
                    // a composite of [IOException, TokenExpiredException] stops the loop at the
                    // second element.
                    authError = error instanceof TokenExpiredException ? error : null;
                }
                if (authError != null) {
                    // On the auth path the adapter items are left as they are; only the dialog is
                    // shown, and dismissing it runs a DispatchingSupplier built on the presenter
                    // with kind 4.
                    DispatchingSupplier onDismiss = new DispatchingSupplier(presenter, 4);
                    Context context = view.getContext();
                    // With no attached context, no dialog is built and the auth error produces no
                    // visible change.
                    if (context != null) {
                        new AlertDialog.Builder(context).setMessage(R.string.tickets_auth_error)
                                .setOnDismissListener(new DismissHandler(onDismiss, 0)).setPositiveButton(android.R.string.ok, null)
                                .show();
                    }
                } else {
                    view.hideLoading();
                    ArrayList items = new ArrayList<>();
                    items.add(new TicketsMarker(1));
                    view.adapter.setItems(items);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
