package authflow

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.catalog.Err
import app.catalog.SaleSuccess
import core.ViewUtils
import kotlinx.coroutines.launch

/** Where a login or password-reset request stands. */
sealed class AuthState {
    object Loading : AuthState()
    /** Done; message is the server's text (password reset), null for a login. */
    data class Done(val message: String?) : AuthState()
    data class Failed(val message: String) : AuthState()
}

/** Login and forgot password for their screens, through the app's Dispatcher (ViewUtils.dispatcher). */
class AuthViewModel : ViewModel() {
    @JvmField
    val loginState = MutableLiveData<AuthState>()

    @JvmField
    val resetState = MutableLiveData<AuthState>()

    /** networkError is the message shown when the server can't be reached. */
    fun login(email: String, password: String, networkError: String) {
        loginState.value = AuthState.Loading
        viewModelScope.launch {
            loginState.value = when (val result = ViewUtils.dispatcher.login(email, password, networkError)) {
                is SaleSuccess<*> -> AuthState.Done(null)
                is Err -> AuthState.Failed(result.message)
            }
        }
    }

    fun forgot(email: String, networkError: String) {
        resetState.value = AuthState.Loading
        viewModelScope.launch {
            resetState.value = when (val result = ViewUtils.dispatcher.sendMessage(email, networkError)) {
                is SaleSuccess<*> -> AuthState.Done(result.value as String)
                is Err -> AuthState.Failed(result.message)
            }
        }
    }
}
