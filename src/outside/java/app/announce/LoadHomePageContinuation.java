/*
 * Resumption frame for SectionRepository.loadHomePage. It stores the resume value, sets the sign
 * bit of label and re-enters loadHomePage with itself, so the suspended call continues from its
 * saved label.
 */
package app.announce;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadHomePageContinuation extends ContinuationImpl {
    public final SectionRepository repository;
    public Object result;
    public int label;

    public LoadHomePageContinuation(SectionRepository sectionRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = sectionRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadHomePage(this);
    }
}
