// A stand-in for androidx.databinding's runtime (databinding-runtime), which no registry serves here.
// The data-binding compiler normally writes this interface per app, one getter per adapter class; this
// app declares no binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
