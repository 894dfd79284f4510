<!-- Stand-in page of the test site (stubs/site), shaped for the app's selectors; not the real site. -->
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>Monash International Merit Scholarships</title></head>
<body>
<h1>Monash International Merit Scholarships</h1>
<div class="section-details-container">
<p>Merit scholarships for international undergraduate students at Monash University.</p>
<p><a href="http://www.ilmkidunya.com/scholarships/apply/monash-international.html">Apply online</a></p>
</div>
</body></html>
