/*
 * The LiveData fields start with an empty list, loading false and null for the selection, the
 * printing id and the printer status. search launches
 * ReloadSalesCoroutine in viewModelScope, so a reload in flight is cancelled when the view model
 * is cleared.
 */
package app.reprint;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.teldalin.pos.data.model.SaleSummary;

import kotlin.collections.EmptyList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/** State for ReprintActivity: the sales list, the loading flag, the sale being printed and the printer status. */
public final class ReprintViewModel extends AndroidViewModel {
    public final MutableLiveData loading;
    public final MutableLiveData printerStatus;
    public final MutableLiveData printingSaleId;
    public final MutableLiveData errorMessage;
    public final MutableLiveData summaries;

    public ReprintViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "app");
        this.summaries = new MutableLiveData(EmptyList.INSTANCE);
        this.loading = new MutableLiveData(Boolean.FALSE);
        this.errorMessage = new MutableLiveData(null);
        this.printingSaleId = new MutableLiveData(null);
        this.printerStatus = new MutableLiveData(null);
    }

    /**
     * Must run on the main thread, since it uses setValue.
     */
    public final void search(String str) {
        // loading and the cleared selection are set before the launch, so observers see the
        // loading state before the coroutine starts.
        this.loading.setValue(Boolean.TRUE);
        this.errorMessage.setValue(null);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReloadSalesCoroutine(this, str, null));
    }

    /**
     * Prints the receipt of sale again: its id is the one printing until sendReceipt has fetched
     * the sale, printed it and written the outcome to printerStatus.
     */
    public final void reprint(SaleSummary sale, String label, Context context, String storeName) {
        this.printingSaleId.setValue(sale.getId());
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendReceiptCoroutine(this, sale, label, context, storeName));
    }
}
