/*
 * Resumption frame for SectionRepository.loadHighlightedArticles. It stores the resume value, sets
 * the sign bit of label and re-enters loadHighlightedArticles with itself, so the suspended call
 * continues from its saved label.
 */
package app.announce;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadHighlightedArticlesContinuation extends ContinuationImpl {
    public final SectionRepository repository;
    public Object result;
    public int label;

    public LoadHighlightedArticlesContinuation(SectionRepository sectionRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = sectionRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadHighlightedArticles(this);
    }
}
