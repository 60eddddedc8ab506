package androidx.databinding

/** No binding adapters: the component is empty. */
interface DataBindingComponent
